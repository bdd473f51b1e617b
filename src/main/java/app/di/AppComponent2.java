package app.di;

import app.account.EncryptedAccountStore;
import wallet.pending.PendingTransactionStore;
import app.account.SecureUserAccount;
import app.account.UserAccount;

import app.addressdetails.AddressDetailsViewModel;

import analytics.AnalyticsTracker;

import app.network.AccountService;
import anchor.CryptoAnchorService;

import android.content.Context;
import android.content.SharedPreferences;

import callbacks.Callbacks;

import client.HttpClientHolder;

import cmc.CMCService;

import app.coin2.CoinUtils;

import portfolio.ConversionInteractor;
import portfolio.CryptoHoldingsChecker;
import portfolio.CryptoWalletViewModel;
import coinlist.CryptoWalletViewModelFactory;
import coinlist.PortfolioDependencyFactory;
import coinlist.PortfolioFactory;

import com.veldelia.App;
import com.veldelia.launch.LaunchActivity;
import com.veldelia.v3.home.HomeActivity;
import com.trustwallet.walletconnect.WCClient;
import com.trustwallet.walletconnect.models.WCPeerMeta;

import createwallet.CreateWalletFactory;
import createwallet.EthWallet;
import createwallet.WalletViewModel;
import createwallet.WalletViewModelFactory;

import crypto.CryptoHelper;

import dagger.android.DispatchingAndroidInjector;

import database.LocalDatabase;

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
import fees.GasEstimatorFactory;

import app.home.ComposeHostFragment;
import app.home.HostScreenFragment;
import home.PortfolioViewModel;
import app.home.SettingsFragment;
import home.ViewModelFactory;

import java.util.Collections;
import java.util.Objects;

import app.login.LoginViewModel;
import login.LoginViewModelFactory;

import market.MarketRepository;
import market.MarketRepositoryFactory;
import app.market.MarketViewModel;
import market.MarketViewModelFactory;

import marketdata.MarketDataRepository;
import marketdata.MarketLocalSource;
import marketdata.MarketRemoteSource;

import app.compose.util.ApplicationModule;

import network.NetworkModule;

import onboarding.OnBoardingActivity;

import personalinfo.PersonalInfoViewModelFactory;
import app.home.personalinfo.PersonalInformationViewModel;

import portfolio.PortfolioRepository;

import app.receive.QrCodeHolder;
import receive.ReceiveFactory;
import app.receive.ReceiveViewModel;

import resources.ResourceProvider;

import app.scan.model.PaintState;
import scan.ScanFactory;
import app.scan.model.ScanProcessor;
import app.scan.model.ScanViewModel;

import app.biometric.AuthAvailabilityChecker;
import security.CryptoFactory;

import serialization.Painter;

import session.AuthState;
import session.SessionHelper;
import session.WalletManager;

import app.login.SignUpViewModel;

import app.launch.LaunchVM;
import startup.LaunchViewModelFactory;

import app.transact.TransactViewModel;
import transact.TransactViewModelFactory;

import transaction.SignedTransactionFactory;
import login.SignedTransactionInteractor;

import app.settings.SettingsViewModel;

import verifyemail.VerifyEmailFragment;
import app.verifyemail.VerifyEmailViewModel;

import app.itemlist.CoreWallet;
import wallet.CoreWalletFactory;
import wallet.WalletDataStore;
import wallet.WalletInteractor;

import walletconnect.ComponentViewModelFactory;
import walletconnect.DependencyFactory;
import walletconnect.WalletConnectClientFactory;
import app.walletconnect.WalletConnectClientWrapper;
import app.walletconnect.WalletConnectInteractor;
import app.walletconnect.WalletConnectViewModel;

import app.createwallet.CreateWalletViewModel;
import walletsetup.CreateWalletViewModelFactory;
import walletsetup.PelsaRexViewModel;
import walletsetup.PelsaRexViewModelFactory;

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
    public ji.a_2<HttpClientHolder> encryptionKeys;
    public ji.a_2<AuthState> authState;
    public ji.a_2<WalletManager> walletManager;
    public ji.a_2<LocalDatabase> localDatabase;
    public ji.a_2<AnalyticsTracker> analyticsTracker;
    public ji.a_2<fm.z_2> apiHttpClient;
    public ji.a_2<co.z_2> apiClient;
    public ji.a_2<FeeService> feeService;
    public ji.a_2<GasEstimator> gasEstimator;
    public ji.a_2<PendingTransactionStore> pendingTransactionStore;
    public ji.a_2<PortfolioRepository> portfolioRepository;
    public ji.a_2<WalletDataStore> walletDataStore;
    public ji.a_2<DispatcherProvider> dispatcherProvider;
    public ji.a_2<co.z_2> secondaryRetrofit;
    public ji.a_2<CryptoAnchorService> cryptoAnchorService;
    public ji.a_2<UserAccount> userAccount;
    public ji.a_2<EthWallet> ethWallet;
    public ji.a_2<WalletInteractor> walletInteractor;
    public ji.a_2<CoreWallet> userSession;
    public ji.a_2<MarketRepository> marketRepository;
    public ji.a_2<MarketRemoteSource> marketRemoteSource;
    public ji.a_2<MarketLocalSource> marketLocalSource;
    public ji.a_2<MarketDataRepository> marketDataRepository;
    public ji.a_2<ResourceProvider> resourceProvider;
    public ji.a_2<MarketViewModel> marketViewModel;
    public ji.a_2<AuthAvailabilityChecker> authAvailabilityChecker;
    public ji.a_2<WalletViewModel> walletViewModel;
    public ji.a_2<LaunchVM> launchViewModel;
    public ji.a_2<fm.z_2> cmcHttpClient;
    public ji.a_2<co.z_2> cmcRetrofit;
    public ji.a_2<CMCService> cmcService;
    public ji.a_2<ConversionInteractor> cmcRemoteSource;
    public ji.a_2<CryptoHoldingsChecker> cmcCacheSource;
    public ji.a_2<CryptoWalletViewModel> cryptoWalletViewModel;
    public ji.a_2<fm.z_2> walletConnectHttpClient;
    public ji.a_2<WCClient> walletConnectClient;
    public ji.a_2<WCPeerMeta> walletConnectPeerMeta;
    public ji.a_2<WalletConnectClientWrapper> walletConnectSessionStore;
    public ji.a_2<WalletConnectInteractor> walletConnectListener;
    public ji.a_2<WalletConnectViewModel> walletConnectViewModel;
    public ji.a_2<CryptoHelper> fileEncryptor;
    public ji.a_2<ScanProcessor> scanProcessor;
    public ji.a_2<ScanViewModel> scanViewModel;
    public ji.a_2<PortfolioViewModel> portfolioViewModel;
    public ji.a_2<co.z_2> accountRetrofit;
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

    public AppComponent2(ApplicationModule module, CoinUtils coinUtils, NetworkModule networkModule, App app,
            Context context, Callbacks callbacks) {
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
        sessionStore = new DependencyFactory(contextProvider, 2);

        ji.a_2 preferencesSource = new PreferencesModule(module, contextProvider, 0);
        if (!(preferencesSource instanceof rg.a_2)) {
            preferencesSource = new rg.a_2<>(preferencesSource);
        }
        preferences = preferencesSource;

        // Takes sessionStore and preferences, so both must be assigned above this line.
        ji.a_2 walletStoreSource = new PortfolioFactory(sessionStore, preferences, 1);
        if (!(walletStoreSource instanceof rg.a_2)) {
            walletStoreSource = new rg.a_2<>(walletStoreSource);
        }
        walletStore = walletStoreSource;

        ji.a_2 sessionHelperSource = new ScanFactory(walletStore, 2);
        sessionHelper = !(sessionHelperSource instanceof rg.a_2)
                ? new rg.a_2<>(sessionHelperSource) : sessionHelperSource;

        ji.a_2 encryptionKeysSource = new ClientFactory(module, 1);
        if (!(encryptionKeysSource instanceof rg.a_2)) {
            encryptionKeysSource = new rg.a_2<>(encryptionKeysSource);
        }
        encryptionKeys = encryptionKeysSource;

        ji.a_2 authStateSource = new ReceiveFactory(encryptionKeys, 2);
        authState = !(authStateSource instanceof rg.a_2) ? new rg.a_2<>(authStateSource) : authStateSource;

        ji.a_2 walletManagerSource = new CoinmarketFactory(coinUtils, sessionHelper, 2);
        walletManager = !(walletManagerSource instanceof rg.a_2)
                ? new rg.a_2<>(walletManagerSource) : walletManagerSource;

        ji.a_2 localDatabaseSource = new CreateWalletFactory(module, contextProvider);
        localDatabase = !(localDatabaseSource instanceof rg.a_2)
                ? new rg.a_2<>(localDatabaseSource) : localDatabaseSource;

        ji.a_2 trackerSource = new DependencyFactory(contextProvider, 1);
        analyticsTracker = !(trackerSource instanceof rg.a_2) ? new rg.a_2<>(trackerSource) : trackerSource;

        // This chain is stored without the rg.a_2 wrapper. apiClient takes apiHttpClient,
        // feeService takes apiClient, and gasEstimator takes feeService.
        apiHttpClient = new ClientFactory(networkModule, 0);
        apiClient = new WalletConnectFactory(networkModule, apiHttpClient, 0);
        feeService = new UbiquityFactory(networkModule, apiClient);
        gasEstimator = new GasEstimatorFactory(feeService, 0);

        ji.a_2 pendingStoreSource = new ScanFactory(sessionStore, 3);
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
        secondaryRetrofit = new GasEstimatorFactory(module, 1);
        // Type 1 takes the branch that reads a co.z_2 from secondaryRetrofit and asks it for a
        // CryptoAnchorService.
        cryptoAnchorService = new PreferencesModule(module, secondaryRetrofit, 1);

        ji.a_2 userAccountSource = new ServiceFactory(coinUtils, contextProvider, 1);
        if (!(userAccountSource instanceof rg.a_2)) {
            userAccountSource = new rg.a_2<>(userAccountSource);
        }
        userAccount = userAccountSource;

        ethWallet = new CreateWalletFactory(cryptoAnchorService, userAccount);
        // Takes eight providers, and every one must be assigned before this line.
        walletInteractor = new WalletInteractorFactory(networkModule, contextProvider, gasEstimator,
                analyticsTracker, portfolioRepository, dispatcherProvider, ethWallet, pendingTransactionStore);

        ji.a_2 userSessionSource = new CoreWalletFactory(walletDataStore, walletInteractor, ethWallet);
        userSession = !(userSessionSource instanceof rg.a_2) ? new rg.a_2<>(userSessionSource) : userSessionSource;

        // Starts from the shared InstanceHolder value rather than a new factory. It is still
        // wrapped unless it already is an rg.a_2.
        ji.a_2 marketRepositorySource = MarketRepositoryFactory.InstanceHolder.INSTANCE;
        marketRepository = !(marketRepositorySource instanceof rg.a_2)
                ? new rg.a_2<>(marketRepositorySource) : marketRepositorySource;

        ji.a_2 remoteSource = new ScanFactory(encryptionKeys, 1);
        if (!(remoteSource instanceof rg.a_2)) {
            remoteSource = new rg.a_2<>(remoteSource);
        }
        marketRemoteSource = remoteSource;

        // Needs localDatabase and marketRemoteSource, so it comes after both.
        ji.a_2 localSource = new ComponentViewModelFactory(localDatabase, marketRemoteSource, contextProvider, 1);
        marketLocalSource = !(localSource instanceof rg.a_2) ? new rg.a_2<>(localSource) : localSource;

        ji.a_2 marketDataSource = new PortfolioDependencyFactory(marketRemoteSource, pendingTransactionStore, 2);
        marketDataRepository = !(marketDataSource instanceof rg.a_2)
                ? new rg.a_2<>(marketDataSource) : marketDataSource;

        ji.a_2 resourceSource = new ReceiveFactory(contextProvider, 1);
        if (resourceSource instanceof rg.a_2) {
            resourceProvider = resourceSource;
        } else {
            resourceProvider = new rg.a_2<>(resourceSource);
        }

        ji.a_2 marketViewModelSource = new MarketViewModelFactory(marketRepository, portfolioRepository,
                marketLocalSource, pendingTransactionStore, marketDataRepository, resourceProvider, analyticsTracker);
        marketViewModel = !(marketViewModelSource instanceof rg.a_2)
                ? new rg.a_2<>(marketViewModelSource) : marketViewModelSource;

        // Built from contextFactory directly, not from the wrapped contextProvider.
        authAvailabilityChecker = new CryptoFactory(contextFactory, 0);
        walletViewModel = new WalletViewModelFactory(userSession, authAvailabilityChecker, pendingTransactionStore,
                analyticsTracker);
        launchViewModel = new LaunchViewModelFactory(analyticsTracker, userSession, pendingTransactionStore,
                authAvailabilityChecker, dispatcherProvider);
        // Type 3 falls through to ServiceModule's default branch and builds an http client from
        // networkModule. That client feeds cmcRetrofit, then cmcService.
        cmcHttpClient = new ServiceModule(networkModule, 3);
        cmcRetrofit = new CoinmarketFactory(networkModule, cmcHttpClient, 0);
        cmcService = new ServiceFactory(networkModule, cmcRetrofit, 0);
        cmcRemoteSource = new PortfolioFactory(cmcService, pendingTransactionStore, 0);
        cmcCacheSource = new PortfolioDependencyFactory(pendingTransactionStore, dispatcherProvider, 0);
        cryptoWalletViewModel = new CryptoWalletViewModelFactory(analyticsTracker, userSession, cmcRemoteSource,
                cmcCacheSource, pendingTransactionStore, dispatcherProvider);
        // In the walletConnect chain each provider takes the ones built just before it.
        // walletConnectViewModel also needs userSession from above.
        walletConnectHttpClient = new PeerMetaFactory(networkModule, 0);
        walletConnectClient = new WalletConnectFactory(networkModule, walletConnectHttpClient, 1);
        walletConnectPeerMeta = new PeerMetaFactory(networkModule, 1);
        walletConnectSessionStore = new WalletConnectClientFactory(walletConnectClient, walletConnectPeerMeta);
        walletConnectListener = new DependencyFactory(walletConnectSessionStore, 0);
        walletConnectViewModel = new ComponentViewModelFactory(analyticsTracker, walletConnectListener,
                userSession, 0);

        ji.a_2 encryptorSource = new CryptoFactory(module, 1);
        if (!(encryptorSource instanceof rg.a_2)) {
            encryptorSource = new rg.a_2<>(encryptorSource);
        }
        fileEncryptor = encryptorSource;

        // Takes fileEncryptor, the wrapped provider assigned just above.
        scanProcessor = new ScanFactory(fileEncryptor, 0);
        scanViewModel = new PortfolioDependencyFactory(scanProcessor, analyticsTracker, 1);
        portfolioViewModel = new ViewModelFactory(analyticsTracker, userSession, cmcRemoteSource,
                pendingTransactionStore, 0);
        // Type 0 builds the account retrofit through ApplicationModule.buildRetrofit with a fixed
        // base address. accountService is then created from it.
        accountRetrofit = new ServiceModule(module, 0);
        accountService = new CoinmarketFactory(module, accountRetrofit, 1);
        signedTransactionInteractor = new SignedTransactionFactory(userSession, accountService,
                pendingTransactionStore, 0);
        transactViewModel = new TransactViewModelFactory(userSession, cmcRemoteSource, analyticsTracker,
                resourceProvider, pendingTransactionStore, accountService, signedTransactionInteractor,
                dispatcherProvider);
        // Type 1 yields a new Painter. paintState wraps it with ContextModule type 1, which builds
        // a PaintState on each call.
        painter = new ServiceModule(module, 1);
        paintState = new ContextModule(module, painter, 1);

        ji.a_2 resultSource = new ReceiveFactory(paintState, 0);
        resultStore = !(resultSource instanceof rg.a_2) ? new rg.a_2<>(resultSource) : resultSource;

        receiveViewModel = new SignedTransactionFactory(analyticsTracker, resultStore, userSession, 1);
        loginViewModel = new LoginViewModelFactory(analyticsTracker, resourceProvider, pendingTransactionStore,
                userSession, walletStore);
        verifyEmailViewModel = new ComponentViewModelFactory(analyticsTracker, cmcService, pendingTransactionStore, 2);
        signUpViewModel = new ViewModelFactory(analyticsTracker, cmcService, pendingTransactionStore,
                dispatcherProvider, 1);
        createWalletViewModel = new CreateWalletViewModelFactory(analyticsTracker, accountService,
                pendingTransactionStore, signedTransactionInteractor, userSession);
        addressDetailsViewModel = new ComponentViewModelFactory(analyticsTracker, accountService,
                signedTransactionInteractor, 3);
        personalInformationViewModel = new PersonalInfoViewModelFactory(analyticsTracker, pendingTransactionStore,
                accountService, dispatcherProvider);
        settingsViewModel = new InteractorFactory(analyticsTracker, pendingTransactionStore, accountService,
                dispatcherProvider);
        pelsaRexViewModel = new PelsaRexViewModelFactory(analyticsTracker, userSession, accountService,
                pendingTransactionStore, dispatcherProvider);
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
    public void injectApp(Object instance) {
        // instance must be an App or the cast throws ClassCastException. The injector is built
        // with two empty maps.
        App app = (App) instance;
        app.androidInjector = new DispatchingAndroidInjector(Collections.emptyMap(),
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
        fragment.primaryViewModel = createPrimaryViewModel();
        fragment.secondaryViewModel = createPrimaryViewModel();
        fragment.tertiaryViewModel = createPrimaryViewModel();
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
    public ji.a_2<WalletViewModel> provideWalletViewModel() {
        return walletViewModel;
    }

    @Override
    public ji.a_2<PortfolioViewModel> providePortfolioViewModel() {
        return portfolioViewModel;
    }

    @Override
    public void injectLaunchActivity(LaunchActivity activity) {
        WalletManager walletManager = this.walletManager.get();
        activity.sessionHelper = localDatabase.get();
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
    public ji.a_2<LaunchVM> provideLaunchViewModel() {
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
        AnalyticsTracker tracker = analyticsTracker.get();
        CoreWallet wallet = userSession.get();
        Object service = CoinmarketFactory.createCoinmarketRetrofit(networkModule,
                ServiceModule.createRetrofit(networkModule)).b(CMCService.class);
        CMCService cmcService = (CMCService) service;
        // get() runs once per consumer. Whether all three receive the same store depends on the
        // provider in pendingTransactionStore.
        PendingTransactionStore remoteStore = pendingTransactionStore.get();
        ConversionInteractor remote = new ConversionInteractor(cmcService, remoteStore);
        PendingTransactionStore cacheStore = pendingTransactionStore.get();
        DispatcherProvider serializer = ServiceModule.createSerializer(module);
        CryptoHoldingsChecker cache = new CryptoHoldingsChecker(cacheStore, serializer);
        PendingTransactionStore viewModelStore = pendingTransactionStore.get();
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
    public void injectVerifyEmailFragment(VerifyEmailFragment fragment) {

    }

    @Override
    public void injectOnBoardingActivity(OnBoardingActivity activity) {

    }

    @Override
    public void injectSettingsFragment(SettingsFragment fragment) {

    }
}
