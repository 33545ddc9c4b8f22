/*
 * Declares creation of a d_2 prompt object from a prompt type string.
 */
package app.prompt;

import com.onesignal.inAppMessages.internal.prompt.impl.d_2;

public interface PromptFactory {
  d_2 createPrompt(String promptType);
}
