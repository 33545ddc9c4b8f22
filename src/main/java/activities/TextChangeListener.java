/*
 * Two callbacks that receive the Editable, one with a start offset.
 */
package activities;

import android.text.Editable;

public interface TextChangeListener  {

    void onTextChanged(Editable editable, int start);
    void onTextEdited(Editable editable);

}
