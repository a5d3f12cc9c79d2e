/*
 * Each invoke builds one block from the view model's walletUseCase, wraps it in m5.p_2, and passes
 * a ConsResultHandler bound to the same view model to that result's a. Kinds 0 and 1 pass their
 * own number to both RemoteConsBlock and the handler.
 */
package app.state2

import app.repository.RemoteConsBlock
import app.search.LocalConsBlock
import kotlinx.coroutines.CoroutineScope

/** Collects one of the cons flows of [WalletViewModel], chosen by [kind], into a [ConsResultHandler]. */
class DataFetchCoroutine(
    private val viewModel: WalletViewModel,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val walletUseCase = viewModel.walletUseCase
                m5.p_2(RemoteConsBlock(walletUseCase, null, 0))
                    .a(a2.h_2(ol.o_2.a, ConsResultHandler(viewModel, null, 0)))
            }
            1 -> {
                val walletUseCase = viewModel.walletUseCase
                m5.p_2(RemoteConsBlock(walletUseCase, null, 1))
                    .a(a2.h_2(ol.o_2.a, ConsResultHandler(viewModel, null, 1)))
            }
            else -> {
                val walletUseCase = viewModel.walletUseCase
                // searchText is read once, when invoke runs, so later edits do not reach this
                // LocalConsBlock. Here the block gets 22 and the handler gets 3.
                val searchText = viewModel.myWallet.value.searchText
                m5.p_2(LocalConsBlock(walletUseCase, searchText, null, 22))
                    .a(a2.h_2(ol.o_2.a, ConsResultHandler(viewModel, null, 3)))
            }
        }
    }
}
