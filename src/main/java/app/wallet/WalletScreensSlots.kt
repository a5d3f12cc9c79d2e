// WalletScreens' two slot lambdas, out of the build: their bodies MaterialSlotLambda and MaterialPartLambda exist nowhere, and nothing reads the fields.
package app.wallet

object WalletScreensSlots {
    @JvmField
    val headerLambda: m2.c_2 = m2.c_2(MaterialSlotLambda(6), false, 210291743)

    @JvmField
    val footerLambda: m2.c_2 = m2.c_2(MaterialPartLambda(1), false, 1610495757)
}
