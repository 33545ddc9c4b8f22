/*
 * Turns on the Android testTagsAsResourceId semantics flag for a receiver, so Compose test tags
 * show up as resource ids.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package app.semantics

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertiesAndroid
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Private, so the flag is set only through setTestTagsAsResourceId.
 */
private var SemanticsPropertyReceiver.testTagsAsResourceId by SemanticsPropertiesAndroid.TestTagsAsResourceId

fun <L : SemanticsPropertyReceiver> setTestTagsAsResourceId(receiver: L) {
  receiver.testTagsAsResourceId = true
}
