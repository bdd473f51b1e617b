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
import portfolio.CryptoHoldingsChecker;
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
public final class AppComponent2 implements AppComponent {
    public final NetworkModule networkModule;
    public final ApplicationModule module;
    /**
     * contextFactory holds the Context passed to the constructor. contextProvider is the
     * ContextModule over it, wrapped in rg.a_2.
     */
    public ji.a_2<Context> contextFactory;
    public ji.a_2<Context> contextProvider;
    public ji.a_2<EncryptedAccountStore> sessionStore;
    public ji.a_2<SharedPreferences> preferences;
    public ji.a_2<SecureUserAccount> walletStore;
    public ji.a_2<SessionHelper> sessionHelper;
    public ji.a_2<bf.FirebaseRemoteConfig> encryptionKeys;
    public ji.a_2<AuthState> authState;
    public ji.a_2<CoinRepository> walletManager;
    public ji.a_2<AppsFlyerTracker> analyticsTracker;
    public ji.a_2<OkHttpClient> apiHttpClient;
    public ji.a_2<Retrofit> apiClient;
    public ji.a_2<FeeService> feeService;
    public ji.a_2<GasEstimator> gasEstimator;
    public ji.a_2<UserAccount> pendingTransactionStore;
    public ji.a_2<PendingTransactionStore> portfolioRepository;
    public ji.a_2<EthWallet> walletDataStore;
    public ji.a_2<DispatcherProvider> dispatcherProvider;
    public ji.a_2<Retrofit> secondaryRetrofit;
    public ji.a_2<DeviceService> cryptoAnchorService;
    public ji.a_2<EncryptedAccountStore> userAccount;
    public ji.a_2<WalletAuthenticationInteractor> ethWallet;
    public ji.a_2<BitcoinWallet> walletInteractor;
    public ji.a_2<CoreWallet> userSession;
    public ji.a_2<AuthAvailabilityChecker> resourceProvider;
    public ji.a_2<MarketViewModel> marketViewModel;
    public ji.a_2<CryptoRecoveryInteractor> authAvailabilityChecker;
    public ji.a_2<LaunchVM> launchViewModel;
    public ji.a_2<OkHttpClient> cmcHttpClient;
    public ji.a_2<Retrofit> cmcRetrofit;
    public ji.a_2<CryptoApi> cmcService;
    public ji.a_2<ConversionInteractor> cmcRemoteSource;
    public ji.a_2<CryptoHoldingsChecker> cmcCacheSource;
    public ji.a_2<CryptoWalletViewModel> cryptoWalletViewModel;
    public ji.a_2<OkHttpClient> walletConnectHttpClient;
    public ji.a_2<WCClient> walletConnectClient;
    public ji.a_2<WCPeerMeta> walletConnectPeerMeta;
    public ji.a_2<WalletConnectClientWrapper> walletConnectSessionStore;
    public ji.a_2<WalletConnectInteractor> walletConnectListener;
    public ji.a_2<WalletConnectViewModel> walletConnectViewModel;
    public ji.a_2<Gson> fileEncryptor;
    public ji.a_2<ScanProcessor> scanProcessor;
    public ji.a_2<ScanViewModel> scanViewModel;
    public ji.a_2<PortfolioViewModel> portfolioViewModel;
    public ji.a_2<Retrofit> accountRetrofit;
    public ji.a_2<AccountService> accountService;
    public ji.a_2<SignedTransactionInteractor> signedTransactionInteractor;
    public ji.a_2<TransactViewModel> transactViewModel;
    public ji.a_2<Painter> painter;
    public ji.a_2<PaintState> paintState;
    public ji.a_2<QrCodeHolder> resultStore;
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

    public AppComponent2(ApplicationModule module, CoinUtils coinUtils, NetworkModule networkModule, App app,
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
        // reads the cached provider's shared sentinel value
        Object uninitialized = rg.a_2.c;
        // The source is wrapped in rg.a_2 unless it already is one, so it is never wrapped twice.
        // The same check repeats for every wrapped field below.
        if (!(contextSource instanceof rg.a_2)) {
            contextSource = new rg.a_2<>(contextSource);
        }
        contextProvider = contextSource;
        // Left unwrapped, unlike its neighbours, and built from contextProvider, which must
        // already be set.
        sessionStore = () -> new EncryptedAccountStore(contextProvider.get());

        ji.a_2 preferencesSource = new PreferencesModule(module, contextProvider, 0);
        if (!(preferencesSource instanceof rg.a_2)) {
            preferencesSource = new rg.a_2<>(preferencesSource);
        }
        preferences = preferencesSource;

        // Takes sessionStore and preferences, so both must be assigned above this line.
        ji.a_2 walletStoreSource = () -> new SecureUserAccount(sessionStore.get(), preferences.get());
        if (!(walletStoreSource instanceof rg.a_2)) {
            walletStoreSource = new rg.a_2<>(walletStoreSource);
        }
        walletStore = walletStoreSource;

        ji.a_2 sessionHelperSource = () -> new SessionHelper(walletStore.get());
        sessionHelper = !(sessionHelperSource instanceof rg.a_2)
                ? new rg.a_2<>(sessionHelperSource) : sessionHelperSource;

        ji.a_2 encryptionKeysSource = new ClientFactory(module, 1);
        if (!(encryptionKeysSource instanceof rg.a_2)) {
            encryptionKeysSource = new rg.a_2<>(encryptionKeysSource);
        }
        encryptionKeys = encryptionKeysSource;

        ji.a_2 authStateSource = () -> new AuthState(encryptionKeys.get());
        authState = !(authStateSource instanceof rg.a_2) ? new rg.a_2<>(authStateSource) : authStateSource;

        ji.a_2 walletManagerSource = new CoinmarketFactory(coinUtils, sessionHelper, 2);
        walletManager = !(walletManagerSource instanceof rg.a_2)
                ? new rg.a_2<>(walletManagerSource) : walletManagerSource;

        ji.a_2 trackerSource = () -> new AppsFlyerTracker(contextProvider.get());
        analyticsTracker = !(trackerSource instanceof rg.a_2) ? new rg.a_2<>(trackerSource) : trackerSource;

        // This chain is stored without the rg.a_2 wrapper. apiClient takes apiHttpClient,
        // feeService takes apiClient, and gasEstimator takes feeService.
        apiHttpClient = new ClientFactory(networkModule, 0);
        apiClient = new WalletConnectFactory(networkModule, apiHttpClient, 0);
        feeService = new UbiquityFactory(networkModule, apiClient);
        gasEstimator = () -> new GasEstimator(feeService.get());

        ji.a_2 pendingStoreSource = () -> new UserAccount(sessionStore.get());
        if (!(pendingStoreSource instanceof rg.a_2)) {
            pendingStoreSource = new rg.a_2<>(pendingStoreSource);
        }
        pendingTransactionStore = pendingStoreSource;

        // Takes pendingTransactionStore and walletStore. Both are wrapped fields assigned above.
        ji.a_2 portfolioSource = new UbiquityFactory(pendingTransactionStore, walletStore);
        if (!(portfolioSource instanceof rg.a_2)) {
            portfolioSource = new rg.a_2<>(portfolioSource);
        }
        portfolioRepository = portfolioSource;

        walletDataStore = new InteractorFactory(networkModule, feeService, gasEstimator, portfolioRepository);
        // Type 2 makes each get() return a new DefaultDispatcherProvider.
        dispatcherProvider = new ServiceModule(module, 2);
        secondaryRetrofit = () -> module.buildRetrofit(com.veldelia.ServerUrls.of("account", "https://apiv2.exchange.example"));
        // Type 1 takes the branch that reads a co.z_2 from secondaryRetrofit and asks it for a
        // CryptoAnchorService.
        cryptoAnchorService = new PreferencesModule(module, secondaryRetrofit, 1);

        ji.a_2 userAccountSource = new ServiceFactory(coinUtils, contextProvider, 1);
        if (!(userAccountSource instanceof rg.a_2)) {
            userAccountSource = new rg.a_2<>(userAccountSource);
        }
        userAccount = userAccountSource;

        ethWallet = () -> new WalletAuthenticationInteractor(cryptoAnchorService.get(), userAccount.get());
        // Takes eight providers, and every one must be assigned before this line.
        walletInteractor = new WalletInteractorFactory(networkModule, contextProvider, gasEstimator,
                analyticsTracker, portfolioRepository, dispatcherProvider, ethWallet, pendingTransactionStore);

        ji.a_2 userSessionSource = () -> new CoreWallet(walletDataStore.get(), walletInteractor.get(), ethWallet.get());
        userSession = !(userSessionSource instanceof rg.a_2) ? new rg.a_2<>(userSessionSource) : userSessionSource;

        ji.a_2 resourceSource = () -> new AuthAvailabilityChecker(contextProvider.get());
        if (resourceSource instanceof rg.a_2) {
            resourceProvider = resourceSource;
        } else {
            resourceProvider = new rg.a_2<>(resourceSource);
        }

        // Built from contextFactory directly, not from the wrapped contextProvider.
        authAvailabilityChecker = () -> new CryptoRecoveryInteractor(contextFactory.get());
        createWalletViewModel = () -> new CreateWalletViewModel(userSession.get(), authAvailabilityChecker.get(),
                pendingTransactionStore.get(), analyticsTracker.get());
        launchViewModel = () -> new LaunchVM(new DeepLinksManager(), portfolioRepository.get(),
                new AppUpdateChecker(encryptionKeys.get(), AppUpdateManagerFactory.create(contextProvider.get())),
                pendingTransactionStore.get(), new SessionManager(encryptionKeys.get(), cryptoAnchorService.get(),
                pendingTransactionStore.get()), resourceProvider.get(), analyticsTracker.get());
        // Type 3 falls through to ServiceModule's default branch and builds an http client from
        // networkModule. That client feeds cmcRetrofit, then cmcService.
        cmcHttpClient = new ServiceModule(networkModule, 3);
        cmcRetrofit = new CoinmarketFactory(networkModule, cmcHttpClient, 0);
        cmcService = new ServiceFactory(networkModule, cmcRetrofit, 0);
        cmcRemoteSource = () -> new ConversionInteractor(cmcService.get(), pendingTransactionStore.get());
        cmcCacheSource = () -> new CryptoHoldingsChecker(pendingTransactionStore.get(), dispatcherProvider.get());
        cryptoWalletViewModel = () -> new CryptoWalletViewModel(analyticsTracker.get(), userSession.get(), cmcRemoteSource.get(),
                cmcCacheSource.get(), pendingTransactionStore.get(), dispatcherProvider.get());
        // In the walletConnect chain each provider takes the ones built just before it.
        // walletConnectViewModel also needs userSession from above.
        walletConnectHttpClient = new PeerMetaFactory(networkModule, 0);
        walletConnectClient = new WalletConnectFactory(networkModule, walletConnectHttpClient, 1);
        walletConnectPeerMeta = new PeerMetaFactory(networkModule, 1);
        walletConnectSessionStore = () -> new WalletConnectClientWrapper(walletConnectClient.get(), walletConnectPeerMeta.get());
        walletConnectListener = () -> new WalletConnectInteractor(walletConnectSessionStore.get());
        walletConnectViewModel = () -> new WalletConnectViewModel(analyticsTracker.get(), walletConnectListener.get(),
                userSession.get());

        ji.a_2 encryptorSource = () -> new Gson();
        if (!(encryptorSource instanceof rg.a_2)) {
            encryptorSource = new rg.a_2<>(encryptorSource);
        }
        fileEncryptor = encryptorSource;

        // Takes fileEncryptor, the wrapped provider assigned just above.
        scanProcessor = () -> new ScanProcessor(fileEncryptor.get());
        scanViewModel = () -> new ScanViewModel(scanProcessor.get(), analyticsTracker.get());
        portfolioViewModel = () -> new PortfolioViewModel(analyticsTracker.get(), userSession.get(), cmcRemoteSource.get(),
                pendingTransactionStore.get());
        // Type 0 builds the account retrofit through ApplicationModule.buildRetrofit with a fixed
        // base address. accountService is then created from it.
        accountRetrofit = new ServiceModule(module, 0);
        accountService = new CoinmarketFactory(module, accountRetrofit, 1);
        signedTransactionInteractor = () -> new SignedTransactionInteractor(userSession.get(), accountService.get(),
                pendingTransactionStore.get());
        transactViewModel = () -> new TransactViewModel(userSession.get(), cmcRemoteSource.get(), analyticsTracker.get(),
                resourceProvider.get(), pendingTransactionStore.get(), accountService.get(), signedTransactionInteractor.get(),
                dispatcherProvider.get());
        // Type 1 yields a new Painter. paintState wraps it with ContextModule type 1, which builds
        // a PaintState on each call.
        painter = new ServiceModule(module, 1);
        paintState = new ContextModule(module, painter, 1);

        ji.a_2 resultSource = () -> new QrCodeHolder(paintState.get());
        resultStore = !(resultSource instanceof rg.a_2) ? new rg.a_2<>(resultSource) : resultSource;

        receiveViewModel = () -> new ReceiveViewModel(analyticsTracker.get(), resultStore.get(), userSession.get());
        settingsViewModel = () -> new SettingsViewModel(analyticsTracker.get(), resourceProvider.get(), pendingTransactionStore.get(),
                userSession.get(), walletStore.get());
        marketViewModel = () -> new MarketViewModel(analyticsTracker.get(), cmcService.get(), pendingTransactionStore.get());
        coinMarketDetailsViewModel = () -> new CoinMarketDetailsViewModel(analyticsTracker.get(), cmcService.get(), pendingTransactionStore.get(),
                dispatcherProvider.get());
        loginViewModel = () -> new LoginViewModel(analyticsTracker.get(), accountService.get(),
                pendingTransactionStore.get(), signedTransactionInteractor.get(), userSession.get());
        verifyEmailViewModel = () -> new VerifyEmailViewModel(analyticsTracker.get(), accountService.get(),
                signedTransactionInteractor.get());
        personalInformationViewModel = () -> new PersonalInformationViewModel(analyticsTracker.get(), pendingTransactionStore.get(),
                accountService.get(), dispatcherProvider.get());
        addressDetailsViewModel = new InteractorFactory(analyticsTracker, pendingTransactionStore, accountService,
                dispatcherProvider);
        signUpViewModel = () -> new SignUpViewModel(analyticsTracker.get(), userSession.get(), accountService.get(),
                pendingTransactionStore.get(), dispatcherProvider.get());
        pelsaRexViewModel = () -> new PelsaRexViewModel(analyticsTracker.get(), pendingTransactionStore.get(),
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

    @Override
    public void inject(App instance) {
        // The injector is built with two empty maps.
        App app = instance;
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
        CoinRepository walletManager = this.walletManager.get();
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
     * CryptoHoldingsChecker and two separate DefaultDispatcherProvider instances.
     */
    public final CryptoWalletViewModel createPrimaryViewModel() {
        AppsFlyerTracker tracker = analyticsTracker.get();
        CoreWallet wallet = userSession.get();
        Object service = CoinmarketFactory.createCoinmarketRetrofit(networkModule,
                ServiceModule.createRetrofit(networkModule)).create(CryptoApi.class);
        CryptoApi cmcService = (CryptoApi) service;
        // get() runs once per consumer. Whether all three receive the same store depends on the
        // provider in pendingTransactionStore.
        UserAccount remoteStore = pendingTransactionStore.get();
        ConversionInteractor remote = new ConversionInteractor(cmcService, remoteStore);
        UserAccount cacheStore = pendingTransactionStore.get();
        DispatcherProvider serializer = ServiceModule.createSerializer(module);
        CryptoHoldingsChecker cache = new CryptoHoldingsChecker(cacheStore, serializer);
        UserAccount viewModelStore = pendingTransactionStore.get();
        DispatcherProvider dispatcherProvider = ServiceModule.createSerializer(module);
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
