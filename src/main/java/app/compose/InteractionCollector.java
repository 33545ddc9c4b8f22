/*
 * Flow collector whose emit does one of three jobs chosen by switching_field, and its three Object
 * fields hold different things for each job. Mode 0 sets a boolean state from a predicate over a
 * state flow. Mode 1 keeps a list of active interactions and hands an animation toward the newest
 * one to a coroutine scope. Mode 2, built by the second constructor, forwards each value through
 * ComposerUtils.callInContext.
 */
package app.compose;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import animation.transition.MutableStateFlow;

import app.collections.CollectionUtils;
import app.coroutinecontext.ContextElements;
import app.coroutines.CoroutineScope;
import app.executor.ComposerUtils;
import app.flow.Collector;
import app.flowsupport.FlowCollectorAdapter;
import app.logs.UiHelpers;

import datastore.flow.AnimateToInteraction;
import datastore.flow.InteractionAnimationState;

import runtime.state.ActionHolder;
import runtime.state.MutableBooleanState;

import ui.interaction.CancelStop;
import ui.interaction.FocusStart;
import ui.interaction.FocusStop;
import ui.interaction.Interaction;
import ui.interaction.InteractionStart;
import ui.interaction.InteractionStop;
import ui.interaction.PressStart;
import ui.interaction.PressStop;

public final class InteractionCollector implements Collector {
    public final Object interactionState;
    public final Object lastKnownVisibleItems;
    public final int switching_field;
    public final Object updateNotPossible;

    /**
     * What each Object field holds depends on i, and every cast in emit assumes the objects passed
     * match that mode; a mismatch fails with ClassCastException.
     */
    public InteractionCollector(Object obj, Object obj2, Object obj3, int i) {
        this.switching_field = i;
        this.interactionState = obj;
        this.lastKnownVisibleItems = obj2;
        this.updateNotPossible = obj3;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        boolean z = false;
        switch (this.switching_field) {
            case 0: {
                boolean booleanValue = (Boolean) obj;
                MutableBooleanState mutableBooleanState = (MutableBooleanState) this.interactionState;
                // For true, the predicate from the ActionHolder decides, given
                // mutableStateFlow.b() and the value of mutableStateFlow.c. For false, the state
                // is set to false without calling it.
                if (booleanValue) {
                    Function2 value = (Function2) ((ActionHolder) this.updateNotPossible).getValue();
                    MutableStateFlow mutableStateFlow = (MutableStateFlow) this.lastKnownVisibleItems;
                    z = (Boolean) value.invoke(mutableStateFlow.b(), mutableStateFlow.c.getValue());
                }
                mutableBooleanState.setValue(z);
                return Unit.INSTANCE;
            }
            case 1: {
                Interaction interaction = (Interaction) obj;
                // Starts append and stops remove their paired start; List.remove ignores a start
                // that is not present, so an unmatched stop changes nothing.
                List list = (List) this.interactionState;
                if (interaction instanceof InteractionStart) {
                    list.add(interaction);
                } else if (interaction instanceof InteractionStop) {
                    list.remove(((InteractionStop) interaction).start);
                } else if (interaction instanceof FocusStart) {
                    list.add(interaction);
                } else if (interaction instanceof FocusStop) {
                    list.remove(((FocusStop) interaction).start);
                } else if (interaction instanceof PressStart) {
                    list.add(interaction);
                } else if (interaction instanceof PressStop) {
                    list.remove(((PressStop) interaction).start);
                } else if (interaction instanceof CancelStop) {
                    list.remove(((CancelStop) interaction).start);
                }
                // The newest still-active interaction wins, or null once the list is empty. For
                // example, press A, focus B, then focus stop B leaves [A], so the target is A.
                Interaction lastInteraction = (Interaction) CollectionUtils.lastOrNull(list);
                // Each emit passes a fresh AnimateToInteraction to
                // UiHelpers.launchCoroutineWithStart in the scope held by lastKnownVisibleItems.
                UiHelpers.launchCoroutineWithStart((CoroutineScope) this.lastKnownVisibleItems, null, 0, new AnimateToInteraction((InteractionAnimationState) this.updateNotPossible, lastInteraction, null), 3);
                return Unit.INSTANCE;
            }
            default: {
                Object result = ComposerUtils.callInContext((CoroutineContext) this.interactionState, obj, this.lastKnownVisibleItems, (Function2) this.updateNotPossible, continuation);
                // COROUTINE_SUSPENDED is handed back unchanged so the caller suspends; any other
                // result becomes Unit.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
        }
    }

    public InteractionCollector(Collector collector, CoroutineContext coroutineContext) {
        this.switching_field = 2;
        this.interactionState = coroutineContext;
        // Mode 2 keeps the context, ContextElements.count of it, and the downstream collector
        // wrapped in a FlowCollectorAdapter.
        this.lastKnownVisibleItems = ContextElements.count(coroutineContext);
        this.updateNotPossible = new FlowCollectorAdapter(collector, null);
    }
}
