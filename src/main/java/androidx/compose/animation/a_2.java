package androidx.compose.animation;

import g1.m_2;
import g1.p_2;

import w1.u_2;

import y.e1_2;
import y.f_2;

public abstract class a_2 {
/**
 * Both coordinates are Integer.MIN_VALUE and are packed into one long.
 */
public static final long a = u_2.e(Integer.MIN_VALUE, Integer.MIN_VALUE);

public static p_2 a() {
    m_2 modifierCompanion = m_2.b;
    // A new spring spec is created on each call, so the returned modifiers share no spec instance.
    e1_2 springSpec = f_2.k(400.0f, 5, null);
    return androidx.compose.ui.draw.a_2.d(modifierCompanion).p(new SizeAnimationModifierElement(springSpec, null));
}
}
