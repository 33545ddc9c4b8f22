/*
 * Handles custom list tags met while parsing HTML. Each opening ulCustom or ol pushes a bullet or
 * numbered marker, and its closing tag pops it. The opening and closing liCustom tags ask the top
 * marker to mark and then finish one item, and the stack depth sets the indent.
 */
package activities

import android.text.Editable
import android.text.Html
import java.util.Stack
import org.xml.sax.XMLReader

class ListTagHandler : Html.TagHandler {
    private val tagStack = Stack<TextChangeListener>()
    override fun handleTag(
        opening: Boolean, tag: String,
        output: Editable,
        xmlReader: XMLReader,
    ) {
        when (tag) {
            "ulCustom" -> {
                if (opening) {
                    tagStack.push(BulletListMarker())
                } else {
                    // A closing tag on an empty stack is ignored, as are items outside any list.
                    if (tagStack.isNotEmpty()) tagStack.removeAt(tagStack.lastIndex)
                }
            }

            "ol" -> {
                if (opening) {
                    val marker = NumberedListMarker().apply { nextIndex = 1 }
                    tagStack.push(marker)
                } else {
                    if (tagStack.isNotEmpty()) tagStack.removeAt(tagStack.lastIndex)
                }
            }

            "liCustom" -> {
                if (opening) {
                    val marker = if (tagStack.isNotEmpty()) tagStack[tagStack.lastIndex] else null
                    marker?.onTextEdited(output)
                } else {
                    val marker = if (tagStack.isNotEmpty()) tagStack[tagStack.lastIndex] else null
                    // Depth minus one is the indent level: an item in a list nested inside one
                    // other list gets level 1.
                    marker?.onTextChanged(output, tagStack.size - 1)
                }
            }
        }
    }
}
