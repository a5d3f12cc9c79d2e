/*
 * A suspension frame for HomeStateMachine.saveManifest. It keeps the form holder across a
 * suspension and, on resume, re-enters saveManifest with a null argument and itself.
 */
package app.home.state;

import app.coroutines.ContinuationImpl;
import app.state.ManifestStateHolder;

public final class SaveManifestContinuation extends ContinuationImpl {
    public ManifestStateHolder form;
    public Object result;
    public int label;
    public final HomeStateMachine owner;

    public SaveManifestContinuation(HomeStateMachine homeStateMachine, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = homeStateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit set here lets saveManifest tell a resume apart from a first call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveManifest(null, this);
    }

}
