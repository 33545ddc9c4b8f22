/*
 * A holder class whose static initializer creates an ArticleFilterLog(24, 0) once, when the class
 * is first initialized.
 */
package app.di;

import app.logs.ArticleFilterLog;

public final class StartupConfig {
    static {
        new ArticleFilterLog(24, 0);
    }
}
