package app.solvatro.screens

import android.app.Application
import androidx.compose.material.Text
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import api.model.CreateAccountBody
import app.account.EncryptedAccountStore
import app.account.UserAccount
import app.addressdetails.AddressDetailsViewModel
import app.home.personalinfo.PersonalInformationViewModel
import app.login.LoginViewModel
import app.login.SignUpViewModel
import app.market.awaitMain
import app.market.service
import app.market.tracker
import app.network.AccountService
import app.theme.AppTheme
import app.verifyemail.VerifyEmailViewModel
import app.withComponentActivity
import dispatchers.DefaultDispatcherProvider
import kotlinx.coroutines.runBlocking
import login.SignedTransactionInteractor
import login.newWallet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.AccountServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w420dp-h1200dp")
class AccountRoutesTest {
    val compose = createComposeRule()

    @get:Rule
    val chain = withComponentActivity(compose)

    private val server = AccountServer().apply { start() }
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val store = EncryptedAccountStore(context)
    private val user = UserAccount(store)
    private val api = service<AccountService>(server.baseUrl)
    private val wallet = newWallet(context, store, server.baseUrl)
    private lateinit var nav: NavHostController

    @After
    fun stop() {
        server.stop()
    }

    private fun field(text: String): SemanticsNodeInteraction = compose.onNode(hasSetTextAction() and hasText(text))

    private fun pick(dropdown: String, option: String) {
        compose.onNodeWithText(dropdown).performClick()
        compose.onNodeWithText(option).performClick()
    }

    private fun await(condition: () -> Boolean) {
        awaitMain(condition)
        compose.waitForIdle()
    }

    /** Shows the route under test in a nav graph that also holds the route it moves on to. */
    private fun show(route: String, content: @androidx.compose.runtime.Composable () -> Unit) = compose.setContent {
        nav = rememberNavController()
        AppTheme {
            NavHost(nav, "root-dashboard") {
                composable("root-dashboard") { Text("root-dashboard") }
                composable(route) { content() }
                composable("verify-email") { Text("verify-email") }
            }
        }
    }.also { compose.runOnIdle { nav.navigate(route) } }

    private fun createAccount(email: String, password: String) = runBlocking {
        val signed = SignedTransactionInteractor(wallet, api, user).getSignedTransaction()!!
        api.createAccount(signed, CreateAccountBody(email, password))
    }

    @Test
    fun loginEnablesOnValidFieldsAndRefusesAWrongPassword() {
        createAccount("ann@example.com", "Secret1!")
        val vm = LoginViewModel(tracker(context), api, user, SignedTransactionInteractor(wallet, api, user), wallet)
        show("login") { RegisterFormRoute(vm, nav) }
        field("E-mail").performTextInput("ann@example.com")
        field("Password").performTextInput("short")
        compose.onNodeWithText("The password needs at least 8 characters").assertExists()
        compose.onNodeWithText("Log in").assertIsNotEnabled()

        field("•••••").performTextReplacement("Wrong123!")
        compose.onNodeWithText("Log in").assertIsEnabled().performClick()
        await { vm.uiState.value.isErrorVisible }
        compose.onNodeWithText("Login failed. Check your e-mail address and password").assertExists()

        field("•••••••••").performTextReplacement("Secret1!")
        compose.onNodeWithText("Log in").performClick()
        await { !vm.uiState.value.isLoading }
        compose.onNodeWithText("Login failed. Check your e-mail address and password").assertDoesNotExist()
    }

    @Test
    fun signUpNeedsAStrongPasswordAndACountryThenCreatesTheAccount() {
        val vm = SignUpViewModel(tracker(context), wallet, api, user, DefaultDispatcherProvider())
        show("sign-up-user") { ProfileScreenRoute(vm, nav) }
        field("E-mail").performTextInput("bob@example.com")
        field("Password").performTextInput("weakpass")
        compose.onNodeWithText("At least 8 characters", substring = true).assertExists()
        field("••••••••").performTextReplacement("Strong1!")
        await { vm.countries.isNotEmpty() }
        compose.onNodeWithText("Next").assertIsNotEnabled()

        pick("Country", "United Kingdom")
        compose.onNodeWithText("Next").assertIsEnabled().performClick()
        await { nav.currentDestination?.route == "verify-email" }
        assertEquals("bob@example.com", server.sentEmails.last().first)
    }

    @Test
    fun verifyEmailResendsTheMailAndDoneGoesBack() {
        createAccount("cy@example.com", "Secret1!")
        val vm = VerifyEmailViewModel(tracker(context), api, SignedTransactionInteractor(wallet, api, user))
        show("verify") { AccountScreenRoute(vm, nav) }
        compose.onNodeWithText("Resend e-mail").performClick()
        await { server.sentEmails.size == 2 }
        compose.onNodeWithText("Done").performClick()
        await { nav.currentDestination?.route == "root-dashboard" }
    }

    @Test
    fun personalInformationChecksNamesAndOffersTheOccupations() {
        val vm = PersonalInformationViewModel(tracker(context), user, api, DefaultDispatcherProvider())
        show("personal-information") { CryptoAmountScreen(vm, nav) }
        field("First name").performTextInput("O'Brien")
        compose.onNodeWithText("The first name may hold only letters and spaces").assertExists()
        field("O'Brien").performTextReplacement("Anne")
        compose.onNodeWithText("The first name may hold only letters and spaces").assertDoesNotExist()
        field("Last name").performTextInput("Lee")
        await { vm.uiState.value.occupations.isNotEmpty() }
        pick("Occupation", "Engineer")
        assertEquals("Engineer", vm.uiState.value.occupation)
        compose.onNodeWithText("Next").assertIsNotEnabled()
    }

    @Test
    fun addressFormOffersTheCountrysProvincesAndValidatesTheFields() {
        val vm = AddressDetailsViewModel(tracker(context), user, api, DefaultDispatcherProvider())
        show("address-details") { FormContent(vm, nav, PersonalInformationViewModel(tracker(context), user, api, DefaultDispatcherProvider())) }
        await { vm.countries.isNotEmpty() }
        compose.onNodeWithText("State or province").assertDoesNotExist()
        pick("Country", "Canada")
        pick("State or province", "Ontario")
        field("Residential address").performTextInput("12 Main Street")
        field("City").performTextInput("Toronto 3")
        compose.onNodeWithText("The city may hold only letters, spaces, apostrophes and hyphens").assertExists()
        field("Toronto 3").performTextReplacement("Toronto")
        field("Postal code").performTextInput("M5V 2T6")
        field("Phone number").performTextInput("4165550100")
        compose.onNodeWithText("Create account").assertIsEnabled()
        assertEquals("Ontario", vm.uiState.value.provinceOrState)
    }
}
