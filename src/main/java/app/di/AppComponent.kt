/*
 * Declares the dependency graph's entry points. Extending AndroidInjector<App> lets the graph
 * inject the App, and the inject methods fill the injected members of the listed activities and
 * fragments. Each provide method returns a javax.inject.Provider instead of a ready view model, so
 * callers obtain the view model by calling get() when they need it rather than at injection time.
 */
package app.di

import app.addressdetails.AddressDetailsViewModel
import app.coin.detail.CoinMarketDetailsViewModel
import app.createwallet.CreateWalletViewModel
import app.home.ComposeHostFragment
import app.home.HostScreenFragment
import app.home.PortfolioViewModel
import app.home.SettingsFragment
import app.launch.LaunchVM
import app.login.LoginViewModel
import app.login.SignUpViewModel
import app.market.MarketFragment
import app.market.MarketViewModel
import app.receive.ReceiveViewModel
import app.scan.model.ScanViewModel
import app.settings.SettingsViewModel
import app.transact.TransactViewModel
import app.verifyemail.VerifyEmailViewModel
import app.walletconnect.WalletConnectViewModel
import app.pelsarex.PelsaRexViewModel
import app.home.personalinfo.PersonalInformationViewModel
import com.veldelia.App
import com.veldelia.launch.LaunchActivity
import com.veldelia.v3.home.HomeActivity
import dagger.android.AndroidInjector
import javax.inject.Provider
import launch2.ComposeLaunchFragment
import portfolio.CryptoWalletViewModel

interface AppComponent : AndroidInjector<App> {

    /**
     * Members injection fills only the injected fields and methods of the object passed in, so it
     * must run before the activity reads any of them.
     */
    fun injectLaunchActivity(activity: LaunchActivity)

    fun injectHomeActivity(activity: HomeActivity)

    fun injectSettingsFragment(fragment: SettingsFragment)
    fun injectMarketFragment(fragment: MarketFragment)

    fun injectComposeLaunchFragment(fragment: ComposeLaunchFragment)
    fun injectComposeHostFragment(fragment : ComposeHostFragment)

    fun injectHostScreenFragment(fragment: HostScreenFragment)


    /**
     * Because get() is called at the moment of use, creating the view model can wait until a
     * screen actually needs it.
     */
    fun providePelsaRexViewModel(): Provider<PelsaRexViewModel>

    fun provideWalletConnectViewModel(): Provider<WalletConnectViewModel>


    fun provideAddressDetailsViewModel(): Provider<AddressDetailsViewModel>
    fun provideVerifyEmailViewModel(): Provider<VerifyEmailViewModel>
    fun provideCreateWalletViewModel(): Provider<CreateWalletViewModel>

    fun provideLoginViewModel(): Provider<LoginViewModel>

    fun provideScanViewModel(): Provider<ScanViewModel>

    fun provideLaunchVM(): Provider<LaunchVM>

    fun providePortfolioViewModel(): Provider<PortfolioViewModel>

    fun provideSettingsViewModel(): Provider<SettingsViewModel>

    fun provideCoinMarketDetailsViewModel(): Provider<CoinMarketDetailsViewModel>

    fun provideSignUpViewModel(): Provider<SignUpViewModel>

    fun provideReceiveViewModel(): Provider<ReceiveViewModel>

    fun provideMarketViewModel(): Provider<MarketViewModel>

    fun provideTransactViewModel(): Provider<TransactViewModel>

    fun providePersonalInformationViewModel(): Provider<PersonalInformationViewModel>

    /**
     * CryptoWalletViewModel comes from the portfolio package rather than app, but it is reached
     * through the graph in the same way.
     */
    fun provideCryptoWalletViewModel(): Provider<CryptoWalletViewModel>


}
