/*
 * A ContentSection pairing a plain title string with a CodeVoucherState from app.content2.
 */
package app.content

import app.content2.CodeVoucherState

data class CodeVoucherInput(
    val title: String,
    val codeVoucherState: CodeVoucherState,
) : ContentSection
