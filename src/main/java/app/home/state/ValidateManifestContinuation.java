/*
 * A suspension frame for HomeStateMachine.validateManifest that holds session, repository, data,
 * params, state and step between suspensions. On resume it records the result, flags label and
 * calls validateManifest with five nulls and itself.
 */
package app.home.state;

import app.coroutines.ContinuationImpl;
import app.data.HomeState;
import app.data.ManifestParams;
import app.data.ManifestRepository;
import app.data.Session;

public final class ValidateManifestContinuation extends ContinuationImpl {
    public Session session;
    public ManifestRepository repository;
    public Object data;
    public ManifestParams params;
    public HomeState state;
    public int step;
    public Object result;
    public int label;
    public final HomeStateMachine owner;

    public ValidateManifestContinuation(HomeStateMachine homeStateMachine, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = homeStateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marking the sign bit tells validateManifest to resume from the step in label instead of
        // starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.validateManifest(null, null, null, null, null, this);
    }

}
