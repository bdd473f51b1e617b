/*
 * Builds the app's dependency graph in its constructor. Each field holds a provider for one type,
 * and the fields are created in dependency order. Many are wrapped in rg.a_2, while the others are
 * stored as plain lambdas or factory objects. View models are assembled from shared wallets,
 * account stores, network services and the analytics tracker, all reached through these fields.
 * The provide methods hand the stored providers to view model factories, which call get(), and the
 * inject methods write finished values into App, LaunchActivity and HostScreenFragment.
 * createPrimaryViewModel assembles CryptoWalletViewModel instances outside the fields for the host
 * fragment's three coin view models.
 */
package app.di;

import app.account.EncryptedAccountStore;
import wallet.pending.PendingTransactionStore;
import app.account.SecureUserAccount;
import app.account.UserAccount;

import app.addressdetails.AddressDetailsViewModel;

import app.analytics.AppsFlyerTracker;

import app.network.AccountService;
import app.network.DeviceService;

import android.content.Context;
import android.content.SharedPreferences;

import app.coin2.CoinUtils;
import app.coin.detail.CoinMarketDetailsViewModel;
import app.config.AppUpdateChecker;
import app.config.SessionManager;
import app.createwallet.WalletAuthenticationInteractor;
import app.itemlist.BitcoinWallet;
import app.itemlist.EthWallet;
import app.launch.DeepLinksManager;
import app.market.api.CryptoApi;
import app.pelsarex.PelsaRexViewModel;
import coins.CoinRepository;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.gson.Gson;
import okhttp3.OkHttpClient;
import recovery.CryptoRecoveryInteractor;
import retrofit2.Retrofit;

import portfolio.ConversionInteractor;
import portfolio.CryptoTransactionsInteractor;
import portfolio.CryptoWalletViewModel;

import com.veldelia.App;
import com.veldelia.launch.LaunchActivity;
import com.veldelia.v3.home.HomeActivity;
import com.trustwallet.walletconnect.WCClient;
import com.trustwallet.walletconnect.models.WCPeerMeta;

import dagger.android.DispatchingAndroidInjector_Factory;

import di.ClientFactory;
import di.CoinmarketFactory;
import di.InteractorFactory;
import di.PeerMetaFactory;
import di.ServiceFactory;
import di.UbiquityFactory;
import di.WalletConnectFactory;
import di.WalletInteractorFactory;

import dispatchers.DispatcherProvider;

import fees.model.FeeService;

import app.fees.GasEstimator;

import app.home.ComposeHostFragment;
import app.home.HostScreenFragment;
import app.home.PortfolioViewModel;
import app.home.ComposeSettingsFragment;

import java.util.Collections;
import java.util.Objects;

import app.login.LoginViewModel;

import app.market.MarketFragment;
import app.market.MarketViewModel;

import app.compose.util.ApplicationModule;

import network.NetworkModule;

import app.home.personalinfo.PersonalInformationViewModel;

import app.receive.QrCodeHolder;
import app.receive.ReceiveViewModel;

import app.scan.model.PaintState;
import app.scan.model.ScanProcessor;
import app.scan.model.ScanViewModel;

import app.biometric.AuthAvailabilityChecker;

import serialization.Painter;

import session.AuthState;
import session.SessionHelper;

import app.login.SignUpViewModel;

import app.launch.LaunchVM;

import app.transact.TransactViewModel;

import login.SignedTransactionInteractor;

import app.settings.SettingsViewModel;

import app.verifyemail.VerifyEmailViewModel;

import app.itemlist.CoreWallet;

import launch2.ComposeLaunchFragment;

import app.walletconnect.WalletConnectClientWrapper;
import app.walletconnect.WalletConnectInteractor;
import app.walletconnect.WalletConnectViewModel;

import app.createwallet.CreateWalletViewModel;

/**
 * Main component to make graph.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Kept after construction because createPrimaryViewModel builds an http client and a
     * coinmarket Retrofit from it on every call.
     */
    public final NetworkModule networkModule;
    /**
     * Kept after construction because the secondaryRetrofit lambda calls buildRetrofit on it at
     * each get(), and createPrimaryViewModel asks it for dispatcher providers.
     */
    public final ApplicationModule module;
    /**
     * contextFactory holds the Context passed to the constructor. contextProvider is the
     * ContextModule over it, wrapped in rg.a_2.
     */
    public ji.a_2<Context> contextFactory;
    public ji.a_2<Context> contextProvider;
    /**
     * Unwrapped lambda, so every get() constructs a new EncryptedAccountStore. Both
     * secureUserAccount and userAccount call it from their own lambdas.
     */
    public ji.a_2<EncryptedAccountStore> accountStore;
    public ji.a_2<SharedPreferences> preferences;
    public ji.a_2<SecureUserAccount> secureUserAccount;
    public ji.a_2<SessionHelper> sessionHelper;
    public ji.a_2<bf.FirebaseRemoteConfig> remoteConfig;
    public ji.a_2<AuthState> authState;
    public ji.a_2<CoinRepository> coinRepository;
    public ji.a_2<AppsFlyerTracker> analyticsTracker;
    public ji.a_2<OkHttpClient> apiHttpClient;
    public ji.a_2<Retrofit> apiClient;
    public ji.a_2<FeeService> feeService;
    public ji.a_2<GasEstimator> gasEstimator;
    public ji.a_2<UserAccount> userAccount;
    public ji.a_2<PendingTransactionStore> pendingTransactions;
    public ji.a_2<EthWallet> ethWallet;
    public ji.a_2<DispatcherProvider> dispatcherProvider;
    public ji.a_2<Retrofit> secondaryRetrofit;
    /**
     * Typed DeviceService here, although the existing comment describes the PreferencesModule
     * branch as asking for a CryptoAnchorService. walletAuthenticationInteractor and LaunchVM's
     * SessionManager read it.
     */
    public ji.a_2<DeviceService> cryptoAnchorService;
    /**
     * This is a second EncryptedAccountStore provider, separate from accountStore. It is made by
     * ServiceFactory instead of a lambda, and walletAuthenticationInteractor reads this one.
     */
    public ji.a_2<EncryptedAccountStore> sharedAccountStore;
    public ji.a_2<WalletAuthenticationInteractor> walletAuthenticationInteractor;
    public ji.a_2<BitcoinWallet> bitcoinWallet;
    public ji.a_2<CoreWallet> coreWallet;
    public ji.a_2<AuthAvailabilityChecker> authAvailabilityChecker;
    public ji.a_2<MarketViewModel> marketViewModel;
    public ji.a_2<CryptoRecoveryInteractor> cryptoRecoveryInteractor;
    public ji.a_2<LaunchVM> launchViewModel;
    public ji.a_2<OkHttpClient> cmcHttpClient;
    public ji.a_2<Retrofit> cmcRetrofit;
    public ji.a_2<CryptoApi> cmcService;
    public ji.a_2<ConversionInteractor> conversionInteractor;
    public ji.a_2<CryptoTransactionsInteractor> cryptoTransactionsInteractor;
    public ji.a_2<CryptoWalletViewModel> cryptoWalletViewModel;
    public ji.a_2<OkHttpClient> walletConnectHttpClient;
    public ji.a_2<WCClient> walletConnectClient;
    public ji.a_2<WCPeerMeta> walletConnectPeerMeta;
    public ji.a_2<WalletConnectClientWrapper> walletConnectClientWrapper;
    public ji.a_2<WalletConnectInteractor> walletConnectInteractor;
    public ji.a_2<WalletConnectViewModel> walletConnectViewModel;
    public ji.a_2<Gson> gson;
    public ji.a_2<ScanProcessor> scanProcessor;
    public ji.a_2<ScanViewModel> scanViewModel;
    public ji.a_2<PortfolioViewModel> portfolioViewModel;
    public ji.a_2<Retrofit> accountRetrofit;
    public ji.a_2<AccountService> accountService;
    public ji.a_2<SignedTransactionInteractor> signedTransactionInteractor;
    public ji.a_2<TransactViewModel> transactViewModel;
    public ji.a_2<Painter> painter;
    public ji.a_2<PaintState> paintState;
    public ji.a_2<QrCodeHolder> qrCodeHolder;
    public ji.a_2<ReceiveViewModel> receiveViewModel;
    public ji.a_2<LoginViewModel> loginViewModel;
    public ji.a_2<VerifyEmailViewModel> verifyEmailViewModel;
    public ji.a_2<SignUpViewModel> signUpViewModel;
    public ji.a_2<CreateWalletViewModel> createWalletViewModel;
    public ji.a_2<AddressDetailsViewModel> addressDetailsViewModel;
    public ji.a_2<PersonalInformationViewModel> personalInformationViewModel;
    public ji.a_2<SettingsViewModel> settingsViewModel;
    public ji.a_2<PelsaRexViewModel> pelsaRexViewModel;
    public ji.a_2<CoinMarketDetailsViewModel> coinMarketDetailsViewModel;

    public DaggerAppComponent(ApplicationModule module, CoinUtils coinUtils, NetworkModule networkModule, App app,
            Context context) {
        this.networkModule = networkModule;
        this.module = module;
        // Throws NullPointerException before anything is built, because contextFactory and nearly
        // every later provider depend on this context.
        Objects.requireNonNull(context, "instance cannot be null");
        contextFactory = new rg.b_2<>(context);

        // Providers are built in dependency order. Each constructor receives field values as they
        // stand at that moment, so passing a field that is assigned further down would pass null.
        ji.a_2 contextSource = new ContextModule(module, contextFactory, 0);
        // The source is wrapped in rg.a_2 unless it already is one, so it is never wrapped twice.
        // The same check repeats for every wrapped field below.
        if (!(contextSource instanceof rg.a_2)) {
            contextSource = new rg.a_2<>(contextSource);
        }
        // Lambda providers below read fields such as this one each time get() runs, not when the
        // lambda is created. Factory constructors such as ContextModule instead receive the
        // field's value at the moment they are built.
        contextProvider = contextSource;
        // Left unwrapped, unlike its neighbours, and built from contextProvider, which must
        // already be set.
        accountStore = () -> new EncryptedAccountStore(contextProvider.get());

        // The trailing number selects what the shared factory class builds. Type 0 here feeds
        // preferences, and type 1 further down feeds cryptoAnchorService from secondaryRetrofit.
        ji.a_2 preferencesSource = new PreferencesModule(module, contextProvider, 0);
        if (!(preferencesSource instanceof rg.a_2)) {
            preferencesSource = new rg.a_2<>(preferencesSource);
        }
        preferences = preferencesSource;

        // Takes accountStore and preferences, so both must be assigned above this line.
        ji.a_2 secureAccountSource = () -> new SecureUserAccount(accountStore.get(), preferences.get());
        // A lambda can never be an instance of the rg.a_2 class, so this branch always runs and
        // the lambda is always wrapped.
        if (!(secureAccountSource instanceof rg.a_2)) {
            secureAccountSource = new rg.a_2<>(secureAccountSource);
        }
        secureUserAccount = secureAccountSource;

        // sessionHelper is the value both inject(App) and injectLaunchActivity assign, so they
        // read through the same provider.
        ji.a_2 sessionHelperSource = () -> new SessionHelper(secureUserAccount.get());
        sessionHelper = !(sessionHelperSource instanceof rg.a_2)
                ? new rg.a_2<>(sessionHelperSource) : sessionHelperSource;

        // ClientFactory also serves apiHttpClient with networkModule and type 0. With module and
        // type 1 it yields the remote config that authState, AppUpdateChecker and SessionManager
        // read.
        ji.a_2 remoteConfigSource = new ClientFactory(module, 1);
        if (!(remoteConfigSource instanceof rg.a_2)) {
            remoteConfigSource = new rg.a_2<>(remoteConfigSource);
        }
        remoteConfig = remoteConfigSource;

        ji.a_2 authStateSource = () -> new AuthState(remoteConfig.get());
        authState = !(authStateSource instanceof rg.a_2) ? new rg.a_2<>(authStateSource) : authStateSource;

        // CoinmarketFactory receives the sessionHelper provider itself, so sessionHelper must
        // already be assigned. It is read again only in injectLaunchActivity.
        ji.a_2 coinRepositorySource = new CoinmarketFactory(coinUtils, sessionHelper, 2);
        coinRepository = !(coinRepositorySource instanceof rg.a_2)
                ? new rg.a_2<>(coinRepositorySource) : coinRepositorySource;

        // The tracker is passed to most view models below and to bitcoinWallet, always through
        // this one provider.
        ji.a_2 trackerSource = () -> new AppsFlyerTracker(contextProvider.get());
        analyticsTracker = !(trackerSource instanceof rg.a_2) ? new rg.a_2<>(trackerSource) : trackerSource;

        // This chain is stored without the rg.a_2 wrapper. apiClient takes apiHttpClient,
        // feeService takes apiClient, and gasEstimator takes feeService.
        apiHttpClient = new ClientFactory(networkModule, 0);
        // WalletConnectFactory with type 0 builds this Retrofit from apiHttpClient. The same class
        // with type 1 builds walletConnectClient further down.
        apiClient = new WalletConnectFactory(networkModule, apiHttpClient, 0);
        // This UbiquityFactory takes networkModule and a provider. The pendingTransactions call
        // passes two providers instead, so Java selects a different constructor of the same class.
        feeService = new UbiquityFactory(networkModule, apiClient);
        // Unwrapped: each get() creates a new GasEstimator, reading feeService at that moment.
        gasEstimator = () -> new GasEstimator(feeService.get());

        // Because accountStore is an unwrapped lambda, each run of this inner lambda gets a
        // freshly built EncryptedAccountStore for its UserAccount.
        ji.a_2 accountSource = () -> new UserAccount(accountStore.get());
        if (!(accountSource instanceof rg.a_2)) {
            accountSource = new rg.a_2<>(accountSource);
        }
        // Many providers below read userAccount, and createPrimaryViewModel calls its get() three
        // times per call.
        userAccount = accountSource;

        // Takes userAccount and secureUserAccount. Both are wrapped fields assigned above.
        ji.a_2 pendingTransactionsSource = new UbiquityFactory(userAccount, secureUserAccount);
        if (!(pendingTransactionsSource instanceof rg.a_2)) {
            pendingTransactionsSource = new rg.a_2<>(pendingTransactionsSource);
        }
        pendingTransactions = pendingTransactionsSource;

        // The leading networkModule selects this four-argument InteractorFactory constructor.
        // addressDetailsViewModel later uses another one that takes four providers.
        ethWallet = new InteractorFactory(networkModule, feeService, gasEstimator, pendingTransactions);
        // Type 2 makes each get() return a new DefaultDispatcherProvider.
        dispatcherProvider = new ServiceModule(module, 2);
        // Each get() calls module.buildRetrofit again with the "account" server entry, producing a
        // new Retrofit each time.
        secondaryRetrofit = () -> module.buildRetrofit(com.veldelia.ServerUrls.of("account", "https://apiv2.exchange.example"));
        // Type 1 takes the branch that reads a co.z_2 from secondaryRetrofit and asks it for a
        // CryptoAnchorService.
        cryptoAnchorService = new PreferencesModule(module, secondaryRetrofit, 1);

        // ServiceFactory with type 1, coinUtils and the context yields sharedAccountStore. With
        // type 0, networkModule and cmcRetrofit it yields cmcService.
        ji.a_2 sharedAccountStoreSource = new ServiceFactory(coinUtils, contextProvider, 1);
        if (!(sharedAccountStoreSource instanceof rg.a_2)) {
            sharedAccountStoreSource = new rg.a_2<>(sharedAccountStoreSource);
        }
        sharedAccountStore = sharedAccountStoreSource;

        // Unwrapped: each get() constructs a new WalletAuthenticationInteractor from the current
        // cryptoAnchorService and sharedAccountStore values.
        walletAuthenticationInteractor = () -> new WalletAuthenticationInteractor(cryptoAnchorService.get(), sharedAccountStore.get());
        // Takes eight providers, and every one must be assigned before this line.
        bitcoinWallet = new WalletInteractorFactory(networkModule, contextProvider, gasEstimator,
                analyticsTracker, pendingTransactions, dispatcherProvider, walletAuthenticationInteractor, userAccount);

        // The lambda calls walletAuthenticationInteractor.get() itself, so CoreWallet is given an
        // interactor of its own. AuthWalletCreationCoroutine later reaches an interactor through
        // CreateWalletViewModel.coreWallet.
        ji.a_2 coreWalletSource = () -> new CoreWallet(ethWallet.get(), bitcoinWallet.get(), walletAuthenticationInteractor.get());
        coreWallet = !(coreWalletSource instanceof rg.a_2) ? new rg.a_2<>(coreWalletSource) : coreWalletSource;

        ji.a_2 checkerSource = () -> new AuthAvailabilityChecker(contextProvider.get());
        // The same wrap check is written as if/else. A lambda is never an rg.a_2, so the else
        // branch runs.
        if (checkerSource instanceof rg.a_2) {
            authAvailabilityChecker = checkerSource;
        } else {
            authAvailabilityChecker = new rg.a_2<>(checkerSource);
        }

        // Built from contextFactory directly, not from the wrapped contextProvider.
        cryptoRecoveryInteractor = () -> new CryptoRecoveryInteractor(contextFactory.get());
        // Unwrapped: each get(), as CreateWalletViewModelFactory performs, builds a new
        // CreateWalletViewModel.
        createWalletViewModel = () -> new CreateWalletViewModel(coreWallet.get(), cryptoRecoveryInteractor.get(),
                userAccount.get(), analyticsTracker.get());
        // Each get() also builds a new DeepLinksManager, AppUpdateChecker and SessionManager. It
        // reads remoteConfig and userAccount twice each.
        launchViewModel = () -> new LaunchVM(new DeepLinksManager(), pendingTransactions.get(),
                new AppUpdateChecker(remoteConfig.get(), AppUpdateManagerFactory.create(contextProvider.get())),
                userAccount.get(), new SessionManager(remoteConfig.get(), cryptoAnchorService.get(),
                userAccount.get()), authAvailabilityChecker.get(), analyticsTracker.get());
        // Type 3 falls through to ServiceModule's default branch and builds an http client from
        // networkModule. That client feeds cmcRetrofit, then cmcService.
        cmcHttpClient = new ServiceModule(networkModule, 3);
        cmcRetrofit = new CoinmarketFactory(networkModule, cmcHttpClient, 0);
        // The CryptoApi service built here is shared by conversionInteractor, marketViewModel and
        // coinMarketDetailsViewModel.
        cmcService = new ServiceFactory(networkModule, cmcRetrofit, 0);
        conversionInteractor = () -> new ConversionInteractor(cmcService.get(), userAccount.get());
        cryptoTransactionsInteractor = () -> new CryptoTransactionsInteractor(userAccount.get(), dispatcherProvider.get());
        // This is the provider returned by provideCryptoWalletViewModel. createPrimaryViewModel
        // repeats the same argument list but builds its own network objects.
        cryptoWalletViewModel = () -> new CryptoWalletViewModel(analyticsTracker.get(), coreWallet.get(), conversionInteractor.get(),
                cryptoTransactionsInteractor.get(), userAccount.get(), dispatcherProvider.get());
        // In the walletConnect chain each provider takes the ones built just before it.
        // walletConnectViewModel also needs coreWallet from above.
        walletConnectHttpClient = new PeerMetaFactory(networkModule, 0);
        walletConnectClient = new WalletConnectFactory(networkModule, walletConnectHttpClient, 1);
        walletConnectPeerMeta = new PeerMetaFactory(networkModule, 1);
        walletConnectClientWrapper = () -> new WalletConnectClientWrapper(walletConnectClient.get(), walletConnectPeerMeta.get());
        walletConnectInteractor = () -> new WalletConnectInteractor(walletConnectClientWrapper.get());
        walletConnectViewModel = () -> new WalletConnectViewModel(analyticsTracker.get(), walletConnectInteractor.get(),
                coreWallet.get());

        // Wrapped like the other stored services. scanProcessor's lambda reads it on each get().
        ji.a_2 gsonSource = () -> new Gson();
        if (!(gsonSource instanceof rg.a_2)) {
            gsonSource = new rg.a_2<>(gsonSource);
        }
        gson = gsonSource;

        // Takes gson, the wrapped provider assigned just above.
        scanProcessor = () -> new ScanProcessor(gson.get());
        scanViewModel = () -> new ScanViewModel(scanProcessor.get(), analyticsTracker.get());
        portfolioViewModel = () -> new PortfolioViewModel(analyticsTracker.get(), coreWallet.get(), conversionInteractor.get(),
                userAccount.get());
        // Type 0 builds the account retrofit through ApplicationModule.buildRetrofit with a fixed
        // base address. accountService is then created from it.
        accountRetrofit = new ServiceModule(module, 0);
        // CoinmarketFactory is used three ways: coinUtils, sessionHelper and 2 for coinRepository;
        // networkModule and 0 for cmcRetrofit; and module, accountRetrofit and 1 here.
        accountService = new CoinmarketFactory(module, accountRetrofit, 1);
        // loginViewModel, verifyEmailViewModel and transactViewModel each call this get() and so
        // receive separate interactors.
        signedTransactionInteractor = () -> new SignedTransactionInteractor(coreWallet.get(), accountService.get(),
                userAccount.get());
        // The signedTransactionInteractor.get() inside this lambda calls coreWallet,
        // accountService and userAccount again, so one view model build reads them twice.
        transactViewModel = () -> new TransactViewModel(coreWallet.get(), conversionInteractor.get(), analyticsTracker.get(),
                authAvailabilityChecker.get(), userAccount.get(), accountService.get(), signedTransactionInteractor.get(),
                dispatcherProvider.get());
        // Type 1 yields a new Painter. paintState wraps it with ContextModule type 1, which builds
        // a PaintState on each call.
        painter = new ServiceModule(module, 1);
        paintState = new ContextModule(module, painter, 1);

        // Wrapped, and it reads paintState, which in turn reads painter. receiveViewModel takes
        // its holder through this field.
        ji.a_2 qrCodeHolderSource = () -> new QrCodeHolder(paintState.get());
        qrCodeHolder = !(qrCodeHolderSource instanceof rg.a_2) ? new rg.a_2<>(qrCodeHolderSource) : qrCodeHolderSource;

        receiveViewModel = () -> new ReceiveViewModel(analyticsTracker.get(), qrCodeHolder.get(), coreWallet.get());
        settingsViewModel = () -> new SettingsViewModel(analyticsTracker.get(), authAvailabilityChecker.get(), userAccount.get(),
                coreWallet.get(), secureUserAccount.get());
        marketViewModel = () -> new MarketViewModel(analyticsTracker.get(), cmcService.get(), userAccount.get());
        coinMarketDetailsViewModel = () -> new CoinMarketDetailsViewModel(analyticsTracker.get(), cmcService.get(), userAccount.get(),
                dispatcherProvider.get());
        loginViewModel = () -> new LoginViewModel(analyticsTracker.get(), accountService.get(),
                userAccount.get(), signedTransactionInteractor.get(), coreWallet.get());
        verifyEmailViewModel = () -> new VerifyEmailViewModel(analyticsTracker.get(), accountService.get(),
                signedTransactionInteractor.get());
        personalInformationViewModel = () -> new PersonalInformationViewModel(analyticsTracker.get(), userAccount.get(),
                accountService.get(), dispatcherProvider.get());
        // Built by a factory object rather than a lambda. provideAddressDetailsViewModel returns
        // it, and AddressDetailsViewModelFactory calls its get().
        addressDetailsViewModel = new InteractorFactory(analyticsTracker, userAccount, accountService,
                dispatcherProvider);
        signUpViewModel = () -> new SignUpViewModel(analyticsTracker.get(), coreWallet.get(), accountService.get(),
                userAccount.get(), dispatcherProvider.get());
        // This is the only view model lambda here that takes contextProvider.
        pelsaRexViewModel = () -> new PelsaRexViewModel(analyticsTracker.get(), userAccount.get(),
                contextProvider.get(), dispatcherProvider.get());
    }

    /**
     * The provide methods return the stored provider itself, not a value. Callers call get() when
     * they need an instance.
     */
    @Override
    public ji.a_2<CryptoWalletViewModel> provideCryptoWalletViewModel() {
        return cryptoWalletViewModel;
    }

    @Override
    public ji.a_2<ReceiveViewModel> provideReceiveViewModel() {
        return receiveViewModel;
    }

    @Override
    public ji.a_2<TransactViewModel> provideTransactViewModel() {
        return transactViewModel;
    }

    /**
     * It fills three App fields: an Android injector and values taken from sessionHelper and
     * authState.
     */
    @Override
    public void inject(App app) {
        // The injector is built with two empty maps.
        app.androidInjector = DispatchingAndroidInjector_Factory.newInstance(Collections.emptyMap(),
                Collections.emptyMap());
        app.sessionHelper = sessionHelper.get();
        app.authState = authState.get();
    }

    @Override
    public ji.a_2<WalletConnectViewModel> provideWalletConnectViewModel() {
        return walletConnectViewModel;
    }

    @Override
    public ji.a_2<AddressDetailsViewModel> provideAddressDetailsViewModel() {
        return addressDetailsViewModel;
    }

    @Override
    public ji.a_2<SignUpViewModel> provideSignUpViewModel() {
        return signUpViewModel;
    }

    @Override
    public ji.a_2<CreateWalletViewModel> provideCreateWalletViewModel() {
        return createWalletViewModel;
    }

    @Override
    public void injectHostScreenFragment(HostScreenFragment fragment) {
        // Each call builds its own CryptoWalletViewModel, so the three fields never hold the same
        // instance.
        fragment.cryptoBTCViewModel = createPrimaryViewModel();
        fragment.cryptoUSDCViewModel = createPrimaryViewModel();
        fragment.cryptoUSDTViewModel = createPrimaryViewModel();
    }

    @Override
    public ji.a_2<MarketViewModel> provideMarketViewModel() {
        return marketViewModel;
    }

    @Override
    public ji.a_2<LoginViewModel> provideLoginViewModel() {
        return loginViewModel;
    }

    @Override
    public ji.a_2<PortfolioViewModel> providePortfolioViewModel() {
        return portfolioViewModel;
    }

    @Override
    public void injectLaunchActivity(LaunchActivity activity) {
        CoinRepository coinRepository = this.coinRepository.get();
        // LaunchActivity receives its SessionHelper through the same field App reads in
        // inject(App).
        activity.sessionHelper = sessionHelper.get();
    }

    @Override
    public ji.a_2<SettingsViewModel> provideSettingsViewModel() {
        return settingsViewModel;
    }

    @Override
    public ji.a_2<ScanViewModel> provideScanViewModel() {
        return scanViewModel;
    }

    @Override
    public ji.a_2<PelsaRexViewModel> providePelsaRexViewModel() {
        return pelsaRexViewModel;
    }

    @Override
    public ji.a_2<LaunchVM> provideLaunchVM() {
        return launchViewModel;
    }

    @Override
    public ji.a_2<PersonalInformationViewModel> providePersonalInformationViewModel() {
        return personalInformationViewModel;
    }

    @Override
    public ji.a_2<VerifyEmailViewModel> provideVerifyEmailViewModel() {
        return verifyEmailViewModel;
    }

    /**
     * Builds the view model by hand instead of through the cryptoWalletViewModel field. Each call
     * creates a new http client and CMCService, a new ConversionInteractor, a new
     * CryptoTransactionsInteractor and two separate DefaultDispatcherProvider instances.
     */
    public final CryptoWalletViewModel createPrimaryViewModel() {
        AppsFlyerTracker tracker = analyticsTracker.get();
        CoreWallet wallet = coreWallet.get();
        // This uses the same networkModule as the cmc chain but none of its providers, so the
        // returned service is not the one cmcService hands out.
        CryptoApi cmcService = CoinmarketFactory.createCoinmarketRetrofit(networkModule,
                ServiceModule.createHttpClient(networkModule)).create(CryptoApi.class);
        // get() runs once per consumer. Whether all three receive the same store depends on the
        // provider in userAccount.
        UserAccount remoteStore = userAccount.get();
        ConversionInteractor remote = new ConversionInteractor(cmcService, remoteStore);
        UserAccount cacheStore = userAccount.get();
        DispatcherProvider cacheDispatchers = ServiceModule.createDispatcherProvider(module);
        CryptoTransactionsInteractor cache = new CryptoTransactionsInteractor(cacheStore, cacheDispatchers);
        UserAccount viewModelStore = userAccount.get();
        DispatcherProvider dispatcherProvider = ServiceModule.createDispatcherProvider(module);
        // The argument order matches the cryptoWalletViewModel lambda: tracker, wallet,
        // conversion, transactions, account, dispatchers.
        return new CryptoWalletViewModel(tracker, wallet, remote, cache, viewModelStore, dispatcherProvider);
    }

    /**
     * This and the injection methods below set nothing on their argument, so any field the
     * argument expects keeps its default value.
     */
    @Override
    public void injectComposeHostFragment(ComposeHostFragment fragment) {

    }

    @Override
    public void injectHomeActivity(HomeActivity activity) {

    }

    @Override
    public void injectMarketFragment(MarketFragment fragment) {

    }

    @Override
    public void injectComposeLaunchFragment(ComposeLaunchFragment fragment) {

    }

    @Override
    public ji.a_2<CoinMarketDetailsViewModel> provideCoinMarketDetailsViewModel() {
        return coinMarketDetailsViewModel;
    }

    @Override
    public void injectSettingsFragment(ComposeSettingsFragment fragment) {

    }
}
