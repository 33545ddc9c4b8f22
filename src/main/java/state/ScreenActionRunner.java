/*
 * FlowCollector that ignores the emitted value and chooses an action from the ordinal of the
 * DecreaseKind fixed at construction. Ordinal 0 calls ArticleQuantityControlKt.increaseQuantity
 * with every field except navigator and onClose. Ordinal 1 calls updateQuantityThenResetCurtain
 * with store, onClose and host. Any other ordinal does nothing, and every path returns Unit
 * without using the continuation.
 */
package state;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import cart.DecreaseKind;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Dispatches on the DecreaseKind ordinal. Ordinal 0 runs the limit checks with the route data
 * and callbacks.
 */
public final class ScreenActionRunner
        implements FlowCollector {

        public final DecreaseKind navigator;
        public final State store;
        public final CoroutineScope scope;
        public final Function1 onResult;
        public final String routeKey;
        public final String routeTitle;
        public final Function0 onOpen;
        public final Animatable config;
        public final MutableState host;
        /**
         * onClose is used only on the ordinal-1 path; scope, onResult, routeKey, routeTitle,
         * onOpen and config only on the ordinal-0 path. store and host are passed on both.
         */
        public final Function0 onClose;

        public ScreenActionRunner(
                DecreaseKind navigator,
                State store,
                CoroutineScope scope,
                Function1 onResult,
                String routeKey,
                String routeTitle,
                Function0 onOpen,
                Animatable config,
                MutableState host,
                Function0 onClose) {
            this.navigator = navigator;
            this.store = store;
            this.scope = scope;
            this.onResult = onResult;
            this.routeKey = routeKey;
            this.routeTitle = routeTitle;
            this.onOpen = onOpen;
            this.config = config;
            this.host = host;
            this.onClose = onClose;
        }

    @Override
    public  final Object emit(Object value, Continuation continuation) {
        // The branch depends on navigator rather than on value, so every emission to one instance
        // takes the same path.
        int ordinal = this.navigator.ordinal();
        switch(ordinal) {
            case 0:
                ArticleQuantityControlKt.increaseQuantity(this.store, this.scope, this.onResult, this.routeKey,
                        this.routeTitle, this.onOpen, this.config, this.host);
                break;
            case 1:
                ArticleQuantityControlKt.updateQuantityThenResetCurtain(this.store, this.onClose, this.host);
                break;
        }

        return Unit.INSTANCE;
    }
}
