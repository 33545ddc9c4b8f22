/*
 * Collects flow values for an ArticleMapper, with the behaviour picked by an index fixed at
 * construction.
 */
package app.networkstate;

import activities.ServiceSelectionTarget;

import flow.Collector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import result.ResultAssertions;

import util.ArticleItemKt;

public final class FlowCollectionTask implements Collector {

    public final int switchIndex;

    public final ArticleMapper owner;

    public FlowCollectionTask(ArticleMapper owner, int switchIndex) {
        super();
        this.switchIndex = switchIndex;
        this.owner = owner;
    }

    @Override  // flow.Collector
    public final Object collect(Object object, Continuation continuation) {
        // Indexes 0 and 1 only pass the value to ResultAssertions.checkResult and finish with
        // Unit.
        switch (this.switchIndex) {
            case 0: {
                ResultAssertions.checkResult(object);
                Object object1 = Unit.INSTANCE;
                return object1;
            }
            case 1: {
                ResultAssertions.checkResult(object);
                Object object2 = Unit.INSTANCE;
                return object2;
            }
        }
        // Runs for any other index: the value is ignored and ServiceSelectionTarget is dispatched
        // through the owner.
        ArticleItemKt.dispatch(this.owner, ServiceSelectionTarget.INSTANCE);
        Object object3 = Unit.INSTANCE;
        return object3;
    }
}
