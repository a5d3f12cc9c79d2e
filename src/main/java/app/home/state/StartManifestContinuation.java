/*
 * A suspension frame for ManifestStateHolder.startManifest. It keeps a HomeStateMachine reference
 * across a suspension and calls startManifest with itself when resumed.
 */
package app.home.state;

import app.coroutines.ContinuationImpl;
import app.state.ManifestStateHolder;

public final class StartManifestContinuation extends ContinuationImpl {
    public HomeStateMachine state;
    public Object result;
    public int label;
    public final ManifestStateHolder owner;

    public StartManifestContinuation(ManifestStateHolder manifestStateHolder, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = manifestStateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit set here lets startManifest tell a resume apart from a first call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.startManifest(this);
    }

}
