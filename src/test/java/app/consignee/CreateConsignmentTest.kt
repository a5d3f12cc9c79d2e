/*
 * End-to-end Robolectric run of the app. A signed-in user is saved through the app's component,
 * and the app starts on the consignments list. The create flow is then walked through its parcel,
 * sender, receiver and service sections by typing and picking in the UI, with a route wait after
 * each step. The test ends by reading the single pickup request the backend stored. It matches the
 * sender, the receiver city, the service and the payable amount against the quote shown on screen.
 */
package app.consignee

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasImeAction
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.auth2.LocalUserMainInfoRepository
import app.di.AppComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import veldetra.app.data.local.room.database.AppDatabase
import veldetra.app.domain.model.login.User
import veldetra.app.domain.model.login.toUserMainInfoModel
import veldetra.app.presentation.screens.activity.app
import veldetra.app.presentation.screens.activity.await
import veldetra.app.presentation.screens.activity.awaitRoute
import veldetra.app.presentation.screens.activity.backend
import veldetra.app.presentation.screens.activity.startApp
import veldetra.driver.sapost.R

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h2000dp")
class CreateConsignmentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun text(id: Int) = app.getString(id)
    /** The field showing [label] as its hint, else the field drawn under the label [label] (showLabeledTextField). */
    private fun ComposeTestRule.field(label: Int): SemanticsNodeInteraction {
        val textField = SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText)
        val hinted = textField and hasText(text(label), substring = true)
        // A hint counts only when exactly one field carries it; zero or several matches fall
        // through to the lookup by position.
        if (onAllNodes(hinted).fetchSemanticsNodes().size == 1) return onNode(hinted)
        // first() throws if no non-editable node shows the label text.
        val l = onAllNodes(hasText(text(label)) and !textField).fetchSemanticsNodes().first().boundsInRoot
        // Keeps fields that start at or below the label's bottom (1 px slack for rounding) and
        // overlap it horizontally, then takes the topmost; minBy throws if none qualify. Example:
        // label bottom 100, fields at tops 99.5 and 140 both qualify, and 99.5 wins.
        val f = onAllNodes(textField).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top >= l.bottom - 1 && it.boundsInRoot.left < l.right && it.boundsInRoot.right > l.left }
            .minBy { it.boundsInRoot.top }
        // Matching by semantics id pins this exact node, even if other fields show the same text.
        return onNode(SemanticsMatcher("field under ${text(label)}") { it.id == f.id })
    }
    /** A row of an open picker (not a field showing the same text). */
    private fun ComposeTestRule.pick(item: String) = onNode(hasText(item) and hasAnyAncestor(isPopup())).performClick()

    @Test
    fun theFourSectionsMakeAPickupRequestWithTheQuoteTheServerComputed() {
        backend.reset()
        // The cast assumes the application's generated component is an AppComponent, which exposes
        // the providers used below.
        val component = app.generatedComponent() as AppComponent
        // The user is stored before startApp, so the app opens signed in with a session the
        // backend issued for 1001.
        runBlocking {
            (component.localUserMainInfoRepositoryProvider.get() as LocalUserMainInfoRepository).saveUserInfo(
                User().toUserMainInfoModel().copy(userNo = "1001", accessToken = backend.store.newSession("1001"))
            )
        }
        val scenario = startApp()
        compose.awaitRoute(scenario, "consignmentsList-screen")
        val database = component.appDatabaseProvider.get() as AppDatabase
        // The flow is opened only once the agent and time-difference tables both hold rows.
        compose.await { runBlocking { database.agentDao().getAll().isNotEmpty() && database.timeDifferenceDao().getAll().isNotEmpty() } }
        scenario.onActivity { it.navController.navigate("CreateConsignmentFlow") }
        compose.awaitRoute(scenario, "CreateConsignment-screen")

        // Parcel: one counted parcel of 2 kg in a small box, documents; then on to the sender.
        compose.onNodeWithText(text(R.string.consignmentInformationTitle)).performClick()
        compose.awaitRoute(scenario, "CreateConsignmentParcelSection-screen")
        // The parcel kinds' radio buttons stand beside their labels: virtual first, physical second.
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.RadioButton))[0].performClick()
        compose.field(R.string.physicalParcelConsCount).performTextInput("1")
        compose.field(R.string.weight).performTextInput("2")
        compose.field(R.string.selectBox).performClick()
        compose.pick("Small box")
        compose.onNodeWithText(text(R.string.content), substring = true).performClick()
        // The content list appears only after the click, hence the wait for Documents.
        compose.await { compose.onAllNodes(hasText("Documents")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Documents").performClick()
        compose.onNodeWithText(text(R.string.submit)).performClick()
        // The parcel section's confirm carries showActionBar's default label.
        compose.onNodeWithText(text(R.string.newConSubmit)).performClick()
        compose.awaitRoute(scenario, "CreateConsignmentSenderSection-screen")

        // Sender: a stored customer, in Tehran.
        compose.field(R.string.customer).performTextInput("book")
        // Typing book narrows the customer suggestions down to the row bookshop - Ketab Bookshop.
        compose.pick("bookshop - Ketab Bookshop")
        compose.field(R.string.state).performClick()
        compose.pick("Tehran")
        // State and city both show Tehran; pick looks only inside the open popup, so the state
        // field's own text is never clicked.
        compose.field(R.string.city).performClick()
        compose.pick("Tehran")
        compose.onNodeWithText(text(R.string.submitBtn)).performClick()
        compose.awaitRoute(scenario, "CreateConsignmentReceiverSection-screen")

        // Receiver: found by the mobile number on the server.
        compose.onNodeWithContentDescription(text(R.string.searchMobile)).performClick()
        // The search field is found by its Search IME action, and sending that action runs the
        // lookup.
        compose.onNode(hasImeAction(ImeAction.Search)).performTextInput("09121110002")
        compose.onNode(hasImeAction(ImeAction.Search)).performImeAction()
        compose.await { compose.onAllNodes(hasText("Hamid Nouri", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Hamid Nouri", substring = true).performClick()
        compose.onNodeWithText(text(R.string.submitBtn)).performClick()
        compose.awaitRoute(scenario, "CreateConsignmentServiceSection-screen")

        // Service: Express, declared value 1 000 000; confirming asks for the quote.
        compose.field(R.string.consignmentServiceTitle).performClick()
        compose.pick("Express")
        compose.field(R.string.consignmentInvoiceValue).performTextInput("1000000")
        compose.onNodeWithText(text(R.string.submitBtn)).performClick()
        // Each section's next replaces the section before it: done leads back to the create screen.
        compose.awaitRoute(scenario, "CreateConsignment-screen")
        // The quote appears asynchronously after the service section is confirmed, and its text
        // contains the Rial label.
        compose.await { compose.onAllNodes(hasText(text(R.string.Rial), substring = true)).fetchSemanticsNodes().isNotEmpty() }
        // The amount is the text before the first space. For example, a text of 125000 Rial gives
        // 125000, which is then compared with the payable the backend stored.
        val quote = compose.onNodeWithText(text(R.string.Rial), substring = true).fetchSemanticsNode()
            .config[androidx.compose.ui.semantics.SemanticsProperties.Text].joinToString().substringBefore(" ")

        // Confirming the create screen sends the pickup request and returns to the list.
        compose.onNodeWithText(text(R.string.newConSubmit)).performClick()
        compose.awaitRoute(scenario, "consignmentsList-screen")
        val request = backend.store.pickupRequests().single()
        val input = request.getAsJsonObject("input")
        assertEquals("Mina Rahimi", input.getAsJsonObject("sender").get("person").asString)
        assertEquals("2", input.getAsJsonObject("receiver").get("city_no").asString)
        assertEquals("1", input.getAsJsonObject("cn").get("service").asString)
        // The consignment is found by the number the request recorded, and its payable must equal
        // the quote shown on screen.
        assertEquals(quote, backend.store.findCon(request.get("consignment_no").asString)!!.wire.get("payable").asString)
    }
}
