package androidx.compose.foundation;

import androidx.compose.ui.focus.FocusTargetNode$FocusTargetElement;

import c0.m_2;

import c2.a2_2;
import c2.t_2;

import g1.p_2;

public abstract class c_2 {
public static final FocusableKt$FocusableInNonTouchModeElement$1 a;

static {
    new a2_2(t_2.B);
    a = new FocusableKt$FocusableInNonTouchModeElement$1();
}

/**
 * When disabled, the base modifier is combined with the empty modifier, so no focus behavior is
 * added.
 */
public static final p_2 a(m_2 repository, p_2 modifier, boolean enabled) {
    // The focus target is added only together with the focusable element, never by itself.
    return modifier.p(enabled ? new FocusableElement(repository).p(FocusTargetNode$FocusTargetElement.b) : g1.m_2.b);
}
}
