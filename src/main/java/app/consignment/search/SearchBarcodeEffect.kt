/*
 * Turns one Result into view-model updates, with caseIndex choosing how it is handled: 0 for a
 * lookup returning one ConModel, 1 for a login state, and any other index for a consignment-list
 * load. Each branch tests ResourceLoading, Success and ErrorResult in turn and responds with
 * setState reducers and sendEffect calls.
 */
package app.consignment.search

import android.util.Log
import app.consignment.actions.ServiceProvider
import app.consignment.status.SuspendActionCoroutine
import app.state2.StateReducer
import androidx.lifecycle.viewModelScope
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import veldetra.app.domain.model.home.consignments.consignmentsList.ConsignmentsListModel
import veldetra.app.domain.model.login.LoginStateModel
import kotlinx.coroutines.launch
import resource.ErrorResult
import resource.Result
import resource.ResourceLoading
import resource.Success

internal class SearchBarcodeEffect(private val caseIndex:Int,private val result:Result<*>,private val viewModel: ConsListViewModel) {
    fun run(){
        when (caseIndex){
            0->{
                val state=result
                // The three checks are separate ifs, so a Result that matches none of the three
                // types does nothing.
                if(state is ResourceLoading){
                    viewModel.setState(StateReducer(28))
                }
                if(state is Success<*>){
                    val success=state.data as ConModel
                    viewModel.setState(StateReducer(29))
                    // An empty consignmentNo counts as a miss. For example, "" has length 0, so
                    // ServiceProvider(23) is sent instead of the found effect and hideLoading is
                    // skipped.
                    if(success.consignmentNo.length>0){
                        viewModel.sendEffect(androidx.lifecycle.p0_2(18,success))
                        viewModel.hideLoading()
                    }else{
                        viewModel.sendEffect(ServiceProvider(23))
                        Log.d("bugTest","OnSearchBarcodeIc called ->success and con no is empty")
                    }
                }
                if(state is ErrorResult){
                    viewModel.setState(ScreenUpdate(0))
                    Log.d("bugTest","OnSearchBarcodeIc called ->error ")
                    viewModel.sendEffect(ServiceProvider(24))
                }
            }
            1->{
                val state=result
                if(state is Success<*>){
                    val success=state.data as LoginStateModel
                    // user!! throws NullPointerException when the login state has no user, before
                    // setState is reached.
                    viewModel.setState(UserStateUpdater(0,success.user!!))
                }
            }
            else->{
                val state=result
                if(state is ResourceLoading){
                    viewModel.setState(ScreenUpdate(1))
                }
                if(state is Success<*>){
                    val success=state.data as ConsignmentsListModel
                    // The list is stored on the view model before the coroutine is launched and
                    // before case 2 turns searching off.
                    viewModel.consignments=success.objects.cons
                    viewModel.viewModelScope.launch(block = SuspendActionCoroutine(success.objects.timeDiff,viewModel,null,10))
                    viewModel.setState(ScreenUpdate(2))
                }
                if(state is ErrorResult){
                    val error=state.error
                    //set list empty
                    viewModel.consignments = emptyList()
                    // Case 3 runs before case 4: the sound flags are cleared first, then searching
                    // stops and the shown list is emptied.
                    viewModel.setState(ScreenUpdate(3))
                    viewModel.setState(ScreenUpdate(4))
                    Log.d("errorException",error.toString())
                    // The raw error is logged first, then mapped to a message that
                    // RetryErrorProvider sends together with the view model.
                    val message = viewModel.errorMessageMapper.map(error)
                    viewModel.sendEffect(RetryErrorProvider(message,viewModel,0))
                }
            }
        }
    }
}
