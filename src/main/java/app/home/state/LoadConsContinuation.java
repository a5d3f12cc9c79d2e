/*
 * A suspension frame for ConsLoader.loadCons that keeps its repositories, params, state, item list
 * and paging counters between suspensions. It has no owner field and re-enters a static function
 * with nulls and itself.
 */
package app.home.state;

import app.coroutines.ContinuationImpl;
import app.data.HomeState;
import app.data.ManifestParams;
import app.data.ManifestRepository;
import app.ui.ConsLoader;

import context.Continuation;

import java.util.List;

public final class LoadConsContinuation extends ContinuationImpl {
    public LocationRepository source;
    public ManifestRepository repository;
    public ManifestParams params;
    public HomeState state;
    public List items;
    public int step;
    public int page;
    public int count;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so loadCons treats this as a continuing call and reads its
        // progress from label.
        this.label |= Integer.MIN_VALUE;
        return ConsLoader.loadCons(null, null, null, null, this);
    }

    public LoadConsContinuation(Continuation continuation) {
        super(continuation);
    }

}
