/*
 * Holds a single InfoMessage reference as a layout binding, assigned once through the constructor.
 */
package com.lansano.otpublishers.headless.databinding;

import binding.LayoutBinding;

public final class ContainerBinding implements LayoutBinding {
    public final InfoMessage binding;

    public ContainerBinding(InfoMessage infoMessage) {
        this.binding = infoMessage;
    }
}
