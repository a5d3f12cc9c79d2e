package app.di

import app.consignee.PickupViewModel
import app.consignments.map.ConsignmentsMapViewModel
import route.FetchRouteUseCase
import app.sideeffects.ActionDispatcher
import pickupannouncement.FetchPickupAnnouncementUseCase
import app.consignment.search.ConsListViewModel
import app.consignment.status.ConsignmentDetailViewModel
import app.consignments.list.ConsignmentsFlowFactory
import app.holders.ConfigHolder
import app.manifest.flow.ManifestViewModel
import app.prefs2.PrefsStore
import availability.DisableEnableUseCase
import consignment.FetchCnDetailUseCase
import consignment.FetchCnUseCase
import consignment.ResendPodUseCase
import consignment.UpdateStatusUseCase
import consignmentlist.GetConsignmentsListUseCase
import expected.ExpectedDataUseCase
import permission.FirstRequestPermissionUseCase
import pickup.GetQuoteUseCase
import pickup.PickupRequestUseCase
import pickup.SearchConsigneeUseCase
import sortedconsignment.SortedConsUseCase
import util.FetchLocationUseCase
import util.SelectedWindowsUseCase
import account.OtpUseCase
import account.PasswordUseCase
import account.SessionUseCase
import account.TokenUseCase
import app.actions.SplashViewModel
import app.changepassword.ChangePasswordViewModel
import app.component.ComponentHolder
import app.database.seeding.NegativeStatusesRepository
import app.errors.ErrorMessageMapper
import app.holders.ProviderHolder
import app.holders.SettingsHolder
import app.login.LoginViewModel
import app.login.phone.PhoneNumberEntryViewModel
import app.reports.ReportsViewModel
import app.reports2.FetchReportsUseCase
import app.resources.FetchStringResource
import app.state.SupportViewModel
import app.state2.WalletViewModel
import app.user.info.LocalUserMainInfoReader
import app.user.info.UserMainInfoSaver
import auth.verifyotp.VerifyOtpViewModel
import config.BuildConfig
import consignment.FetchStatusListUseCase
import dagger.internal.Provider
import messages.MessagesViewModel
import signin.SignInStateUseCase
import signin.SignInUseCase
import support.SendSupportMessageUseCase
import usecase.FetchMessagesUseCase
import util.CheckAppVersionUseCase
/* The first commit's imports (the view models of cases 0, 5 and 11 join the build later):
import app.auth.AuthRepositoryHolder
import app.changepassword.ChangePasswordViewModel
import app.common.UserInfoCallback
import app.consignee.PickupViewModel
import app.consignment.actions.ConsignmentViewModel
import app.consignment.search.ConsListViewModel
import app.consignment.status.ConsignmentDetailViewModel
import app.consignments.list.ConsignmentsFlowFactory
import app.consignments.map.ConsignmentsMapViewModel
import app.database.seeding.NegativeStatusesRepository
import app.effects.EffectChannel
import app.effects.impl.DefaultEffectChannel
import app.login.LoginViewModel
import app.login.phone.PhoneNumberEntryViewModel
import app.manifest.flow.ManifestViewModel
import messages.MessagesViewModel
import app.number.NumberViewModel
import app.profile.ProfileViewModel
import app.reports.ReportsViewModel
import app.sideeffects.ActionDispatcher
import app.state.ConsStateHolder
import app.state2.WalletViewModel
import app.statuses.NegativeStatusesHolder
import app.di.HandlerRegistry
import app.user.info.LocalUserMainInfoReader
import app.wallet.WalletStateViewModel
import veldetra.app.domain.model.login.userFetchData.UserMainInfo
import hk.d_2

*/

/**
 * Builds one of eighteen objects, chosen by caseIndex. The index is fixed at construction, so a
 * given factory always yields the same kind of object. Each get() call constructs a new instance
 * from whatever the providers return at that moment.
 */
class DependencyFactory(
    val container: AppComponent,
    val registry: HandlerRegistry,
    val caseIndex: Int,
) : Provider<Any> {
    /**
     * Valid indices run from 0 to 17 with no gaps. Any other value reaches the else branch and
     * throws AssertionError carrying the index, so adding a type needs both a new branch and a
     * factory created with that index.
     */
    override fun get(): Any =
        when (caseIndex) {
            // Arguments are positional in every branch, so providers must appear in the exact
            // order each constructor declares them.
            1 ->
                ChangePasswordViewModel(
                    container.passwordUseCaseProvider.get() as PasswordUseCase,
                    container.stringResourcesProvider.get() as FetchStringResource,
                    container.errorMessageMapperProvider.get() as ErrorMessageMapper,
                )
            // The view model reads the consignment number from the handle of its own back stack
            // entry.
            2 ->
                ConsignmentDetailViewModel(
                    container.module.context,
                    container.fetchCnUseCaseProvider.get() as FetchCnUseCase,
                    container.fetchCnDetailUseCaseProvider.get() as FetchCnDetailUseCase,
                    container.resendPodUseCaseProvider.get() as ResendPodUseCase,
                    container.updateStatusUseCaseProvider.get() as UpdateStatusUseCase,
                    container.fetchStatusListUseCaseProvider.get() as FetchStatusListUseCase,
                    registry.savedStateHandle,
                    container.errorMessageMapperProvider.get() as ErrorMessageMapper,
                    container.stringResourcesProvider.get() as FetchStringResource,
                )
            // A new ConsignmentsFlowFactory is built for each view model.
            3 ->
                ConsListViewModel(
                    container.module.context,
                    container.fetchUserMainInfoUseCaseProvider.get() as LocalUserMainInfoReader,
                    container.updateUserMainInfoUseCaseProvider.get() as UserMainInfoSaver,
                    container.sessionUseCaseProvider.get() as SessionUseCase,
                    container.dataStoreHelperProvider.get() as PrefsStore,
                    ConsignmentsFlowFactory(
                        container.getConsignmentsListUseCaseProvider.get() as GetConsignmentsListUseCase,
                        container.sortedConsUseCaseProvider.get() as SortedConsUseCase,
                    ),
                    container.firstRequestPermissionUseCaseProvider.get() as FirstRequestPermissionUseCase,
                    container.disableEnableUseCaseProvider.get() as DisableEnableUseCase,
                    container.fetchLocationUseCaseProvider.get() as FetchLocationUseCase,
                    container.sortedConsUseCaseProvider.get() as SortedConsUseCase,
                    container.errorMessageMapperProvider.get() as ErrorMessageMapper,
                    container.stringResourcesProvider.get() as FetchStringResource,
                    container.selectedWindowsUseCaseProvider.get() as SelectedWindowsUseCase,
                )
            4 ->
                PickupViewModel(
                    container.fetchLocalInfrastructureDataUseCaseProvider.get() as ConfigHolder,
                    container.pickupRequestUseCaseProvider.get() as PickupRequestUseCase,
                    container.fetchUserMainInfoUseCaseProvider.get() as LocalUserMainInfoReader,
                    container.fetchLocationUseCaseProvider.get() as FetchLocationUseCase,
                    container.searchConsigneeUseCaseProvider.get() as SearchConsigneeUseCase,
                    container.getQuoteUseCaseProvider.get() as GetQuoteUseCase,
                    container.errorMessageMapperProvider.get() as ErrorMessageMapper,
                    container.stringResourcesProvider.get() as FetchStringResource,
                )
            6 ->
                ManifestViewModel(
                    container.fetchRemoteInfrastructureDataUseCaseProvider.get() as ProviderHolder,
                    container.expectedDataUseCaseProvider.get() as ExpectedDataUseCase,
                    container.fetchUserMainInfoUseCaseProvider.get() as LocalUserMainInfoReader,
                    container.fetchUserMainInfoUseCaseProvider.get() as LocalUserMainInfoReader,
                    container.errorMessageMapperProvider.get() as ErrorMessageMapper,
                    container.stringResourcesProvider.get() as FetchStringResource,
                )
            // Like case 3, a ConsignmentsFlowFactory of its own.
            7 ->
                ConsignmentsMapViewModel(
                    container.sortedConsUseCaseProvider.get() as SortedConsUseCase,
                    container.fetchLocationUseCaseProvider.get() as FetchLocationUseCase,
                    container.fetchRouteUseCaseProvider.get() as FetchRouteUseCase,
                    ConsignmentsFlowFactory(
                        container.getConsignmentsListUseCaseProvider.get() as GetConsignmentsListUseCase,
                        container.sortedConsUseCaseProvider.get() as SortedConsUseCase,
                    ),
                    container.fetchLocalInfrastructureDataUseCaseProvider.get() as ConfigHolder,
                    container.stringResourcesProvider.get() as FetchStringResource,
                    container.errorMessageMapperProvider.get() as ErrorMessageMapper,
                    container.selectedWindowsUseCaseProvider.get() as SelectedWindowsUseCase,
                )
            8 ->
                MessagesViewModel(
                    container.getProfileUseCaseProvider.get() as FetchMessagesUseCase,
                    container.stringResourcesProvider.get() as FetchStringResource,
                    container.errorMessageMapperProvider.get() as ErrorMessageMapper,
                )
            9 ->
                PhoneNumberEntryViewModel(
                    container.otpUseCaseProvider.get() as OtpUseCase,
                    container.errorMessageMapperProvider.get() as ErrorMessageMapper,
                    container.stringResourcesProvider.get() as FetchStringResource,
                )
            10 ->
                ActionDispatcher(
                    container.fetchPickupAnnouncementUseCaseProvider.get() as FetchPickupAnnouncementUseCase,
                    container.stringResourcesProvider.get() as FetchStringResource,
                    container.errorMessageMapperProvider.get() as ErrorMessageMapper,
                )
            12 ->
                ReportsViewModel(
                    container.fetchReportUseCaseProvider.get() as FetchReportsUseCase,
                    container.errorMessageMapperProvider.get() as ErrorMessageMapper,
                    container.stringResourcesProvider.get() as FetchStringResource,
                )
            // The status lists the splash fetches are saved through the negative-statuses
            // repository of registry.component.
            13 ->
                SplashViewModel(
                    container.module.context,
                    container.fetchUserMainInfoUseCaseProvider.get() as LocalUserMainInfoReader,
                    container.updateUserMainInfoUseCaseProvider.get() as UserMainInfoSaver,
                    container.tokenUseCaseProvider.get() as TokenUseCase,
                    container.sessionUseCaseProvider.get() as SessionUseCase,
                    container.checkAppVersionUseCaseProvider.get() as CheckAppVersionUseCase,
                    container.buildConfigProviderProvider.get() as BuildConfig,
                    container.fetchRemoteInfrastructureDataUseCaseProvider.get() as ProviderHolder,
                    container.insertLocalInfrastructureDataUseCaseProvider.get() as SettingsHolder,
                    container.fetchStatusListUseCaseProvider.get() as FetchStatusListUseCase,
                    container.errorMessageMapperProvider.get() as ErrorMessageMapper,
                    registry.component.negativeStatusesRepositoryProvider.get() as NegativeStatusesRepository,
                    container.stringResourcesProvider.get() as FetchStringResource,
                )
            14 ->
                SupportViewModel(
                    container.profileSettingsUseCaseProvider.get() as SendSupportMessageUseCase,
                    container.errorMessageMapperProvider.get() as ErrorMessageMapper,
                    container.stringResourcesProvider.get() as FetchStringResource,
                )
            15 ->
                LoginViewModel(
                    container.signInUseCaseProvider.get() as SignInUseCase,
                    container.updateUserMainInfoUseCaseProvider.get() as UserMainInfoSaver,
                    container.fetchRemoteInfrastructureDataUseCaseProvider.get() as ProviderHolder,
                    container.insertLocalInfrastructureDataUseCaseProvider.get() as SettingsHolder,
                    container.fetchUserMainInfoUseCaseProvider.get() as LocalUserMainInfoReader,
                    container.tokenUseCaseProvider.get() as TokenUseCase,
                    container.errorMessageMapperProvider.get() as ErrorMessageMapper,
                    container.stringResourcesProvider.get() as FetchStringResource,
                )
            16 ->
                VerifyOtpViewModel(
                    container.signInStateUseCaseProvider.get() as SignInStateUseCase,
                    container.updateUserMainInfoUseCaseProvider.get() as UserMainInfoSaver,
                    container.fetchRemoteInfrastructureDataUseCaseProvider.get() as ProviderHolder,
                    container.insertLocalInfrastructureDataUseCaseProvider.get() as SettingsHolder,
                    container.fetchUserMainInfoUseCaseProvider.get() as LocalUserMainInfoReader,
                    container.tokenUseCaseProvider.get() as TokenUseCase,
                    container.errorMessageMapperProvider.get() as ErrorMessageMapper,
                    container.stringResourcesProvider.get() as FetchStringResource,
                )
            17 ->
                WalletViewModel(
                    container.fetchUserMainInfoUseCaseProvider.get() as LocalUserMainInfoReader,
                    container.editProfileUseCaseProvider.get() as ComponentHolder,
                    container.errorMessageMapperProvider.get() as ErrorMessageMapper,
                    container.stringResourcesProvider.get() as FetchStringResource,
                )
            // The first commit's cases, named after providers the component does not hold: each
            // case above is its view model's real constructor; cases 0, 5 and 11 join with their
            // view models (account, group delivery, profile).
            /*
            // The cast requires the provider to return a LocalUserMainInfoReader. Any other
            // implementation makes this branch throw ClassCastException.
            0 -> {
                val userMainInfoReader = container.userMainInfoReaderProvider.get() as LocalUserMainInfoReader
                val effectChannel: EffectChannel = DefaultEffectChannel()
                // User info is read once, when get() runs. The effect is sent before any caller
                // receives the channel, so it carries the info as it stood at that moment.
                val info: UserMainInfo = userMainInfoReader.getUserMainInfo()
                effectChannel.sendEffect(UserInfoCallback(9, info))
                effectChannel
            }
            // Arguments are positional in every branch, so providers must appear in the exact
            // order each constructor declares them. Swapping two arguments of the same type still
            // compiles but wires the wrong dependency.
            1 ->
                ChangePasswordViewModel(
                    container.changePasswordRepositoryProvider.get(),
                    container.errorMessageMapperProvider.get(),
                    container.stringResourcesProvider.get(),
                )
            // NegativeStatusesHolder is built from registry.component rather than container, and a
            // new holder is made on every call. The cast throws if that provider yields another
            // repository type. Branch 5 builds its holder the same way.
            2 ->
                ConsignmentDetailViewModel(
                    container.contextModule.context,
                    container.consignmentRepositoryProvider.get(),
                    container.consignmentStatusRepositoryProvider.get(),
                    container.consignmentHistoryRepositoryProvider.get(),
                    container.consignmentUpdaterProvider.get(),
                    container.consignmentRequestFactoryProvider.get(),
                    NegativeStatusesHolder(registry.component.negativeStatusesRepositoryProvider.get() as NegativeStatusesRepository),
                    container.stringResourcesProvider.get(),
                    container.errorMessageMapperProvider.get(),
                )
            // This branch builds its own ConsignmentsFlowFactory from registry.component's dao and
            // cache, while the later cache argument comes from container. Branch 7 builds a
            // separate factory the same way, so the two view models never share a factory
            // instance.
            3 ->
                ConsListViewModel(
                    container.contextModule.context,
                    container.userMainInfoReaderProvider.get(),
                    container.userMainInfoSaverProvider.get(),
                    container.authTokenRepositoryProvider.get(),
                    ConsignmentsFlowFactory(
                        registry.component.consignmentsDaoProvider.get(),
                        registry.component.consignmentsCacheProvider.get(),
                    ),
                    container.consignmentRepositoryProvider.get(),
                    container.consListRepositoryProvider.get(),
                    container.locationRepositoryProvider.get(),
                    container.settingsRepositoryProvider.get(),
                    container.consignmentsCacheProvider.get(),
                    container.stringResourcesProvider.get(),
                    container.errorMessageMapperProvider.get(),
                    container.settingsObserverProvider.get(),
                )
            4 ->
                PickupViewModel(
                    container.manifestRepositoryProvider.get(),
                    container.pickupRepositoryProvider.get(),
                    container.userMainInfoReaderProvider.get(),
                    container.settingsRepositoryProvider.get(),
                    container.pickupStatusRepositoryProvider.get(),
                    container.pickupRequestFactoryProvider.get(),
                    container.stringResourcesProvider.get(),
                    container.errorMessageMapperProvider.get(),
                )
            5 ->
                ConsignmentViewModel(
                    container.contextModule.context,
                    container.consignmentRepositoryProvider.get(),
                    NegativeStatusesHolder(registry.component.negativeStatusesRepositoryProvider.get() as NegativeStatusesRepository),
                    container.consigneeRepositoryProvider.get(),
                    container.userPreferencesProvider.get(),
                )
            6 ->
                ManifestViewModel(
                    container.manifestRepositoryProvider.get(),
                    container.consigneeRepositoryProvider.get(),
                    container.userMainInfoReaderProvider.get(),
                    container.userMainInfoReaderProvider.get(),
                    container.stringResourcesProvider.get(),
                    container.errorMessageMapperProvider.get(),
                )
            7 ->
                ConsignmentsMapViewModel(
                    container.consignmentsCacheProvider.get(),
                    container.settingsRepositoryProvider.get(),
                    container.mapRepositoryProvider.get(),
                    ConsignmentsFlowFactory(
                        registry.component.consignmentsDaoProvider.get(),
                        registry.component.consignmentsCacheProvider.get(),
                    ),
                    container.manifestRepositoryProvider.get(),
                    container.errorMessageMapperProvider.get(),
                    container.stringResourcesProvider.get(),
                    container.settingsObserverProvider.get(),
                )
            8 ->
                MessagesViewModel(
                    container.messagesRepositoryProvider.get(),
                    container.errorMessageMapperProvider.get(),
                    container.stringResourcesProvider.get(),
                )
            9 ->
                NumberViewModel(
                    container.numberRepositoryProvider.get(),
                    container.stringResourcesProvider.get(),
                    container.errorMessageMapperProvider.get(),
                )
            10 ->
                ActionDispatcher(
                    container.announcementsRepositoryProvider.get(),
                    container.stringResourcesProvider.get(),
                    container.errorMessageMapperProvider.get(),
                )
            11 ->
                ProfileViewModel(
                    container.profileRepositoryProvider.get(),
                    container.userMainInfoReaderProvider.get(),
                    container.pushTokenRepositoryProvider.get(),
                    container.authTokenRepositoryProvider.get(),
                    container.userMainInfoSaverProvider.get(),
                    container.locationRepositoryProvider.get(),
                    container.profileSettingsRepositoryProvider.get(),
                    container.errorMessageMapperProvider.get(),
                    container.stringResourcesProvider.get(),
                )
            12 ->
                ReportsViewModel(
                    container.reportsRepositoryProvider.get(),
                    container.stringResourcesProvider.get(),
                    container.errorMessageMapperProvider.get(),
                )
            13 ->
                WalletViewModel(
                    container.contextModule.context,
                    container.userMainInfoReaderProvider.get(),
                    container.userMainInfoSaverProvider.get(),
                    container.authRepositoryProvider.get(),
                    container.authTokenRepositoryProvider.get(),
                    container.settingsStoreProvider.get(),
                    container.pushTokenRepositoryProvider.get(),
                    container.deviceInfoRepositoryProvider.get(),
                    container.appVersionRepositoryProvider.get(),
                    container.consignmentRequestFactoryProvider.get(),
                    container.stringResourcesProvider.get(),
                    AuthRepositoryHolder(registry.component.negativeStatusesRepositoryProvider.get() as NegativeStatusesRepository),
                    container.errorMessageMapperProvider.get(),
                )
            14 ->
                ConsStateHolder(
                    container.consStateRepositoryProvider.get(),
                    container.stringResourcesProvider.get(),
                    container.errorMessageMapperProvider.get(),
                )
            15 ->
                LoginViewModel(
                    container.loginRepositoryProvider.get(),
                    container.userMainInfoSaverProvider.get(),
                    container.deviceInfoRepositoryProvider.get(),
                    container.appVersionRepositoryProvider.get(),
                    container.userMainInfoReaderProvider.get(),
                    container.authRepositoryProvider.get(),
                    container.stringResourcesProvider.get(),
                    container.errorMessageMapperProvider.get(),
                )
            16 ->
                PhoneNumberEntryViewModel(
                    container.phoneLoginRepositoryProvider.get(),
                    container.userMainInfoSaverProvider.get(),
                    container.deviceInfoRepositoryProvider.get(),
                    container.appVersionRepositoryProvider.get(),
                    container.userMainInfoReaderProvider.get(),
                    container.authRepositoryProvider.get(),
                    container.stringResourcesProvider.get(),
                    container.errorMessageMapperProvider.get(),
                )
            17 ->
                WalletStateViewModel(
                    container.userMainInfoReaderProvider.get(),
                    container.walletRepositoryProvider.get(),
                    container.stringResourcesProvider.get(),
                    container.errorMessageMapperProvider.get(),
                )
            */
            else -> throw AssertionError(caseIndex)
        }
}
