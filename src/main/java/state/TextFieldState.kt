package state

import app.snackbar.Text

// State of a text field: input, label, optional error and callbacks
public data class TextFieldState(val input: String, val label : Text, val error : Text? = null, val onFocusChanged : () -> Unit = EmptyUnitLambda, val onChanged : (String) -> Unit)
