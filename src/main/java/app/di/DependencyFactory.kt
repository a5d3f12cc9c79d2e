/*
 * Builds one object per call, chosen by the fixed caseIndex, so a single class can act as the
 * Provider for eighteen different objects, one for each index from 0 to 17. Each branch pulls its
 * arguments from providers on container and casts each result to the type its constructor expects.
 * Branches 2, 5 and 13 also read from registry: its saved state handle, or its component's
 * negative-statuses repository. Nothing is cached here, so each get() call runs the whole branch
 * again. Whether two results share an instance depends only on how the called providers are
 * scoped.
 */
package app.di

import account.AccountUseCase
import account.OtpUseCase
import account.PasswordUseCase
import account.SessionUseCase
import account.TokenUseCase
import app.account.AccountViewModel
import app.actions.SplashViewModel
import app.auth2.LocalUserMainInfoRepository
import app.changepassword.ChangePasswordViewModel
import app.consignee.PickupViewModel
import app.consignment.actions.ConsignmentViewModel
import app.consignment.search.ConsListViewModel
import app.consignment.status.ConsignmentDetailViewModel
import app.consignments.list.ConsignmentsFlowFactory
import app.consignments.map.ConsignmentsMapViewModel
import app.component.ComponentHolder
import app.database.seeding.NegativeStatusesRepository
import app.holders.ConfigHolder
import app.holders.ProviderHolder
import app.holders.SettingsHolder
import app.login.LoginViewModel
import app.login.phone.PhoneNumberEntryViewModel
import app.manifest.flow.ManifestViewModel
import app.profile.ProfileViewModel
import messages.MessagesViewModel
import app.prefs2.PrefsStore
import app.reports.ReportsViewModel
import app.reports2.FetchReportsUseCase
import app.sideeffects.ActionDispatcher
import app.state.SupportViewModel
import app.state2.WalletViewModel
import app.statuses.NegativeStatusesHolder
import app.di.HandlerRegistry
import app.user.info.LocalUserMainInfoReader
import app.user.info.UserMainInfoSaver
import auth.verifyotp.VerifyOtpViewModel
import availability.DisableEnableUseCase
import config.BuildConfig
import consignment.FetchCnDetailUseCase
import consignment.FetchCnUseCase
import consignment.FetchStatusListUseCase
import consignment.ResendPodUseCase
import consignment.UpdateStatusUseCase
import consignmentlist.GetConsignmentsListUseCase
import dagger.internal.Provider
import expected.ExpectedDataUseCase
import permission.FirstRequestPermissionUseCase
import pickup.GetQuoteUseCase
import pickup.PickupRequestUseCase
import pickup.SearchConsigneeUseCase
import pickupannouncement.FetchPickupAnnouncementUseCase
import route.FetchRouteUseCase
import signin.SignInStateUseCase
import signin.SignInUseCase
import signin.SignOutUseCase
import sortedconsignment.SortedConsUseCase
import support.SendSupportMessageUseCase
import usecase.FetchMessagesUseCase
import util.CheckAppVersionUseCase
import util.FetchLocationUseCase
import util.SelectedWindowsUseCase

/**
 * caseIndex is set when the factory is made and picks the branch for the factory's whole life.
 * container and registry are only read inside get(), so each object is built from whatever their
 * providers yield at the moment get() is called.
 */
class DependencyFactory(
    val container: AppComponent,
    val registry: HandlerRegistry,
    val caseIndex: Int,
) : Provider<Any> {
    /**
     * The result is typed Any, so callers must cast it to the class their index builds. For
     * example, a factory with caseIndex 9 yields a PhoneNumberEntryViewModel, and casting that
     * result to any other view model throws at the caller.
     */
    override fun get(): Any =
        when (caseIndex) {
            // Every provider result in this method is narrowed with an unchecked-at-compile-time
            // cast. A provider that yields another type throws ClassCastException when that branch
            // runs, not when the factory is made.
            0 -> {
                val userMainInfoReader = container.fetchUserMainInfoUseCaseProvider.get() as LocalUserMainInfoReader
                // User info is read once, when the view model is made, so it shows the info as it
                // stood at that moment.
                AccountViewModel(userMainInfoReader)
            }
            // Here the string resources come before the error message mapper, while branch 2
            // passes them in the reverse order. Keep each branch's argument order matched to its
            // own constructor when editing.
            1 ->
                ChangePasswordViewModel(
                    container.passwordUseCaseProvider.get() as PasswordUseCase,
                    container.stringResourcesProvider.get(),
                    container.errorMessageMapperProvider.get(),
                )
            // The view model reads the consignment number from the saved state handle of its own
            // back stack entry.
            2 ->
                ConsignmentDetailViewModel(
                    container.module.context,
                    container.fetchCnUseCaseProvider.get() as FetchCnUseCase,
                    container.fetchCnDetailUseCaseProvider.get() as FetchCnDetailUseCase,
                    container.resendPodUseCaseProvider.get() as ResendPodUseCase,
                    container.updateStatusUseCaseProvider.get() as UpdateStatusUseCase,
                    container.fetchStatusListUseCaseProvider.get() as FetchStatusListUseCase,
                    registry.savedStateHandle,
                    container.errorMessageMapperProvider.get(),
                    container.stringResourcesProvider.get(),
                )
            // This branch builds its own ConsignmentsFlowFactory. Branch 7 builds a separate
            // factory the same way, so the two view models never share a factory instance.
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
                    container.errorMessageMapperProvider.get(),
                    container.stringResourcesProvider.get(),
                    container.selectedWindowsUseCaseProvider.get() as SelectedWindowsUseCase,
                )
            // The result of fetchLocalInfrastructureDataUseCaseProvider is cast to ConfigHolder
            // here and again in branch 7. Branches 13, 15 and 16 instead take
            // insertLocalInfrastructureDataUseCaseProvider as SettingsHolder.
            4 ->
                PickupViewModel(
                    container.fetchLocalInfrastructureDataUseCaseProvider.get() as ConfigHolder,
                    container.pickupRequestUseCaseProvider.get() as PickupRequestUseCase,
                    container.fetchUserMainInfoUseCaseProvider.get() as LocalUserMainInfoReader,
                    container.fetchLocationUseCaseProvider.get() as FetchLocationUseCase,
                    container.searchConsigneeUseCaseProvider.get() as SearchConsigneeUseCase,
                    container.getQuoteUseCaseProvider.get() as GetQuoteUseCase,
                    container.errorMessageMapperProvider.get(),
                    container.stringResourcesProvider.get(),
                )
            // NegativeStatusesHolder is built from registry.component rather than container, and a
            // new holder is made on every call. The cast throws if that provider yields another
            // repository type.
            5 ->
                ConsignmentViewModel(
                    container.module.context,
                    container.fetchCnUseCaseProvider.get() as FetchCnUseCase,
                    NegativeStatusesHolder(registry.component.negativeStatusesRepositoryProvider.get() as NegativeStatusesRepository),
                    container.expectedDataUseCaseProvider.get() as ExpectedDataUseCase,
                    container.localUserMainInfoRepositoryProvider.get() as LocalUserMainInfoRepository,
                )
            // fetchUserMainInfoUseCaseProvider is called twice and fills two constructor
            // parameters. Whether both parameters get one instance or two depends on that
            // provider's scope, which this factory does not control.
            6 ->
                ManifestViewModel(
                    container.fetchRemoteInfrastructureDataUseCaseProvider.get() as ProviderHolder,
                    container.expectedDataUseCaseProvider.get() as ExpectedDataUseCase,
                    container.fetchUserMainInfoUseCaseProvider.get() as LocalUserMainInfoReader,
                    container.fetchUserMainInfoUseCaseProvider.get() as LocalUserMainInfoReader,
                    container.errorMessageMapperProvider.get(),
                    container.stringResourcesProvider.get(),
                )
            // The sorted-consignments provider is asked twice: once for the map view model itself
            // and once inside its ConsignmentsFlowFactory. Branch 3 makes the same pair of calls.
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
                    container.stringResourcesProvider.get(),
                    container.errorMessageMapperProvider.get(),
                    container.selectedWindowsUseCaseProvider.get() as SelectedWindowsUseCase,
                )
            // The result of getProfileUseCaseProvider is cast to FetchMessagesUseCase. It is the
            // cast, not the provider's name, that fixes the type this view model receives.
            8 ->
                MessagesViewModel(
                    container.getProfileUseCaseProvider.get() as FetchMessagesUseCase,
                    container.stringResourcesProvider.get(),
                    container.errorMessageMapperProvider.get(),
                )
            9 ->
                PhoneNumberEntryViewModel(
                    container.otpUseCaseProvider.get() as OtpUseCase,
                    container.errorMessageMapperProvider.get(),
                    container.stringResourcesProvider.get(),
                )
            // Index 10 builds the ActionDispatcher that ComposableScreenContent takes as switchId.
            // That screen reads its uiState and sideEffect and calls loadAnnouncements. Its only
            // use case here is the pickup-announcement fetcher.
            10 ->
                ActionDispatcher(
                    container.fetchPickupAnnouncementUseCaseProvider.get() as FetchPickupAnnouncementUseCase,
                    container.stringResourcesProvider.get(),
                    container.errorMessageMapperProvider.get(),
                )
            // The profile view model receives both the reader and the saver for user main info. It
            // also gets BuildConfig cast from buildConfigProviderProvider, which branch 13 casts
            // the same way.
            11 ->
                ProfileViewModel(
                    container.module.context,
                    container.fetchUserMainInfoUseCaseProvider.get() as LocalUserMainInfoReader,
                    container.updateUserMainInfoUseCaseProvider.get() as UserMainInfoSaver,
                    container.signOutUseCaseProvider.get() as SignOutUseCase,
                    container.accountUseCaseProvider.get() as AccountUseCase,
                    container.disableEnableUseCaseProvider.get() as DisableEnableUseCase,
                    container.buildConfigProviderProvider.get() as BuildConfig,
                    container.errorMessageMapperProvider.get(),
                    container.stringResourcesProvider.get(),
                )
            // Apart from the report fetcher, this branch passes only the error message mapper and
            // the string resources. Every branch except 0 and 5 passes those two.
            12 ->
                ReportsViewModel(
                    container.fetchReportUseCaseProvider.get() as FetchReportsUseCase,
                    container.errorMessageMapperProvider.get(),
                    container.stringResourcesProvider.get(),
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
                    container.errorMessageMapperProvider.get(),
                    registry.component.negativeStatusesRepositoryProvider.get() as NegativeStatusesRepository,
                    container.stringResourcesProvider.get(),
                )
            // The result of profileSettingsUseCaseProvider is cast to SendSupportMessageUseCase
            // before it reaches the support view model.
            14 ->
                SupportViewModel(
                    container.profileSettingsUseCaseProvider.get() as SendSupportMessageUseCase,
                    container.errorMessageMapperProvider.get(),
                    container.stringResourcesProvider.get(),
                )
            // Branches 15 and 16 pass the same six dependencies in the same order after their
            // first argument, which is SignInUseCase here and SignInStateUseCase there.
            15 ->
                LoginViewModel(
                    container.signInUseCaseProvider.get() as SignInUseCase,
                    container.updateUserMainInfoUseCaseProvider.get() as UserMainInfoSaver,
                    container.fetchRemoteInfrastructureDataUseCaseProvider.get() as ProviderHolder,
                    container.insertLocalInfrastructureDataUseCaseProvider.get() as SettingsHolder,
                    container.fetchUserMainInfoUseCaseProvider.get() as LocalUserMainInfoReader,
                    container.tokenUseCaseProvider.get() as TokenUseCase,
                    container.errorMessageMapperProvider.get(),
                    container.stringResourcesProvider.get(),
                )
            16 ->
                VerifyOtpViewModel(
                    container.signInStateUseCaseProvider.get() as SignInStateUseCase,
                    container.updateUserMainInfoUseCaseProvider.get() as UserMainInfoSaver,
                    container.fetchRemoteInfrastructureDataUseCaseProvider.get() as ProviderHolder,
                    container.insertLocalInfrastructureDataUseCaseProvider.get() as SettingsHolder,
                    container.fetchUserMainInfoUseCaseProvider.get() as LocalUserMainInfoReader,
                    container.tokenUseCaseProvider.get() as TokenUseCase,
                    container.errorMessageMapperProvider.get(),
                    container.stringResourcesProvider.get(),
                )
            // Index 17 is the last valid case. Any other caseIndex, negatives included, falls to
            // the else branch and throws AssertionError carrying that index, and this happens at
            // get() time.
            17 ->
                WalletViewModel(
                    container.fetchUserMainInfoUseCaseProvider.get() as LocalUserMainInfoReader,
                    container.editProfileUseCaseProvider.get() as ComponentHolder,
                    container.errorMessageMapperProvider.get(),
                    container.stringResourcesProvider.get(),
                )
            else -> throw AssertionError(caseIndex)
        }
}
