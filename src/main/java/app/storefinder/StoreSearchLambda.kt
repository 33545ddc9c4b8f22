/*
 * Acts as a two-argument function whose behaviour depends on kind. For kinds 0 and 1, invoke reads
 * its arguments as a composer and a changed-flags int and renders content. Kind 1 wraps a kind-0
 * instance with the same payload in a composable lambda inside the app theme. For other kinds,
 * invoke reads a char sequence and a start index and returns the position and length of the first
 * delimiter match at or after that index, or null. Kind 2 reads the payload as a list of strings;
 * other kinds read it as a char array.
 */
package app.storefinder

import aa.ComposableLambdas
import app.executor.UiExtensions
import kotlin.jvm.internal.Lambda
import u0.Composer
import u0.ComposerImpl
import wo.TextRegions
import wo.TextSearch
import app.theme.AppTheme
import zm.IterableExtensions

// Kinds 0 and 1 render composable content, kinds 2 and 3 find the next delimiter in a char sequence.
class StoreSearchLambda(
    val kind: Int,
    val payload: Any,
    val ignoreCase: Boolean,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    fun renderContent(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // When changed masked with 0xb gives 2 and the composer reports that it is
                // skipping, the whole group is skipped instead of being drawn again.
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Here the payload must be a List; any other payload type throws
                // ClassCastException.
                UiExtensions.textList(null, payload as List<*>, ignoreCase, composer, 64, 1)
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // The kind-0 instance is nested so the list renders inside the theme, and
                // ignoreCase is passed through unchanged.
                AppTheme.content(
                    false,
                    ComposableLambdas.composableLambda(composer, 207330608, StoreSearchLambda(0, payload as List<*>, ignoreCase)),
                    composer,
                    48,
                    1,
                )
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0, 1 -> {
                // Rendering kinds return Unit, so only the search kinds give callers a value.
                renderContent(p1 as Composer, (p2 as Number).toInt())
                Unit
            }
            else -> {
                val sequence = p1 as CharSequence
                indexOfDelimiter((p2 as Number).toInt(), sequence)
            }
        }
    }

    /**
     * Returns (start index, match length) for the earliest position where any delimiter matches.
     * At a single position the first delimiter in list order wins. For example, with delimiters
     * "ab" and "a", ignoreCase false, on "xab" from 0: position 0 fails and position 1 matches
     * "ab", giving (1, 2).
     */
    fun indexOfDelimiter(i: Int, sequence: CharSequence): Pair<Int, Int>? {
        when (kind) {
            2 -> {
                val delimiters = payload as List<*>
                var match: Pair<Int, String>? = null
                // A single case-sensitive delimiter uses one substring search instead of testing
                // every position.
                if (!ignoreCase && delimiters.size == 1) {
                    val delimiter = IterableExtensions.single(delimiters) as String
                    val index = TextSearch.indexOf(sequence, delimiter, i, false, 4)
                    if (index >= 0) {
                        match = Pair(index, delimiter)
                    }
                } else {
                    // A negative start is clamped to 0. The range runs up to sequence.length
                    // inclusive, so an empty delimiter can still match at the very end.
                    var index = if (i < 0) 0 else i
                    val indices: IntProgression = IntRange(index, sequence.length)
                    val step = indices.step
                    val last = indices.last
                    // Strings and other char sequences use different region-match helpers, but
                    // both loops walk the positions in the same way.
                    if (sequence is String) {
                        // The loop runs only when the start is at most the length; a start past
                        // the end yields null.
                        if (step > 0 && index <= last || step < 0 && last <= index) while (true) {
                            var found: String? = null
                            for (candidate in delimiters) {
                                val delimiter = candidate as String
                                if (TextRegions.regionMatches(0, index, delimiter.length, delimiter, sequence, ignoreCase)) {
                                    found = delimiter
                                    break
                                }
                            }
                            if (found != null) {
                                match = Pair(index, found)
                                break
                            } else if (index == last) {
                                break
                            } else {
                                index += step
                            }
                        }
                    } else {
                        if (step > 0 && index <= last || step < 0 && last <= index) while (true) {
                            var found: String? = null
                            for (candidate in delimiters) {
                                val delimiter = candidate as String
                                if (TextSearch.regionMatchesImpl(delimiter, 0, sequence, index, delimiter.length, ignoreCase)) {
                                    found = delimiter
                                    break
                                }
                            }
                            if (found != null) {
                                match = Pair(index, found)
                                break
                            } else if (index == last) {
                                break
                            } else {
                                index += step
                            }
                        }
                    }
                }

                // Only the delimiter's length is returned, not the delimiter itself.
                if (match != null) {
                    return Pair(match.first, match.second.length)
                }
            }
            else -> {
                // Any other kind treats the payload as single characters, so a match always has
                // length 1.
                val delimiter = TextSearch.indexOfAny(i, sequence, ignoreCase, payload as CharArray)
                if (delimiter >= 0) {
                    return Pair(delimiter, 1)
                }
            }
        }
        return null
    }
}
