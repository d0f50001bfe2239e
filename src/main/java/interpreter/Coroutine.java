/*
 * Declares an empty class with no fields or methods.
 */
package interpreter;

public class Coroutine {
}
