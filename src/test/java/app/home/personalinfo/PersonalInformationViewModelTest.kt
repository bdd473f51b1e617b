package app.home.personalinfo

import androidx.test.core.app.ApplicationProvider
import app.account.EncryptedAccountStore
import app.account.UserAccount
import app.market.awaitMain
import app.market.tracker
import app.market.service
import app.network.AccountService
import dispatchers.DefaultDispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.AccountServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PersonalInformationViewModelTest {
    private val server = AccountServer().start()

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun loadsOccupationsAndAcceptsOnlyLetterNames() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val vm = PersonalInformationViewModel(
            tracker(context), UserAccount(EncryptedAccountStore(context)),
            service<AccountService>(server.baseUrl), DefaultDispatcherProvider()
        )
        val collector = CoroutineScope(Dispatchers.Main).launch { vm.uiState.collect {} }
        awaitMain { vm.uiState.value.occupations.isNotEmpty() }
        collector.cancel()
        assertTrue(vm.uiState.value.occupations.isNotEmpty())
        assertTrue(vm.isNameValid("Anne Marie"))
        assertFalse(vm.isNameValid("O'Brien"))
        assertFalse(vm.isNameValid(""))
    }
}
