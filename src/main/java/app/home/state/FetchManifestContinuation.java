/*
 * Holds the locals of HomeStateMachine.fetchManifest across a suspension. When the coroutine
 * resumes, invokeSuspend stores the result, marks label and re-enters fetchManifest with this
 * object. The saved fields carry the state, so the null arguments stand in for the originals.
 */
package app.home.state;

import app.coroutines.ContinuationImpl;
import app.data.DataSource;
import app.data.HomeState;
import app.data.ManifestParams;
import app.data.ManifestRepository;
import app.data.Session;

public final class FetchManifestContinuation extends ContinuationImpl {
    public DataSource source;
    public Session session;
    public ManifestRepository repository;
    public Object data;
    public ManifestParams params;
    public HomeState state;
    public int step;
    public Object result;
    public int label;
    public final HomeStateMachine owner;

    public FetchManifestContinuation(HomeStateMachine homeStateMachine, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = homeStateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells the re-entered function that it is resuming with
        // this continuation and not being called fresh; the lower bits keep the step to continue
        // from.
        this.label |= Integer.MIN_VALUE;
        return HomeStateMachine.fetchManifest(this.owner, null, null, null, null, null, null, this);
    }

}
