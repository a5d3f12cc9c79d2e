/*
 * Function0 that runs one view-model side effect chosen by kind and returns Unit for every kind.
 * Kind 0 passes the view model's scope and a new BarcodeSearchEffect to z_2.x. Kinds 1, 2, 3, 5
 * and 6 send an event through handleEvent. Kinds 4, 7 and the default store a permission name with
 * savePermission.
 */
package app.consignment.search;

import app.permission.PermissionType;

import kk.Unit;

import kl.z_2;

import zk.Function0;

public final class HomeSideEffect implements Function0 {

    public final int kind;
    public final ConsListViewModel viewModel;
    public HomeSideEffect(ConsListViewModel viewModel,int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        Unit dataCore = Unit.INSTANCE;
        // Kinds 1 and 3 both send this same ConsNumberChanged singleton.
        ConsNumberChanged event = ConsNumberChanged.INSTANCE;
        switch (kind){

            // retry: relaunch in the view model's scope
            case 0:
                z_2.x(androidx.lifecycle.o0.getViewModelScope(viewModel), null,
                        new BarcodeSearchEffect(
                                viewModel,null, 1
                        ),
                        3
                );
                return dataCore;

            case 1:
                viewModel.handleEvent(event);
                return dataCore;

            case 2:
                viewModel.handleEvent(GnssStatusCallback.INSTANCE);
                return dataCore;

            case 3:
                viewModel.handleEvent(event);
                return dataCore;

            case 4: {
                // The local type is not read; only the string passed to savePermission differs
                // between the permission branches.
                PermissionType type = PermissionType.LOCATION;

                viewModel.savePermission(
                        "android.permission.POST_NOTIFICATIONS"
                );
                return dataCore;
            }

            case 5:
                viewModel.handleEvent(LogSink.INSTANCE);
                return dataCore;

            case 6:
                // Sends a SearchQueryChanged carrying an empty string.
                viewModel.handleEvent(new SearchQueryChanged(""));
                return dataCore;

            case 7: {
                PermissionType type = PermissionType.LOCATION;

                viewModel.savePermission(
                        "android.permission.ACCESS_FINE_LOCATION"
                );
                return dataCore;
            }

            // Every kind other than 0 to 7 saves the camera permission.
            default: {
                PermissionType type = PermissionType.LOCATION;

                viewModel.savePermission(
                        "android.permission.CAMERA"
                );
                return dataCore;
            }

        }
    }
}
