/*
 * An abstract Operation base that declares no members of its own.
 */
package app.util;

import app.operation.Operation;

public abstract class BaseOperation implements Operation {
}
