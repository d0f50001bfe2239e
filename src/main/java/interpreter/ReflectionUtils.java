package interpreter;

import core.Concrete;

/**
 * ToLong and the other conversions are Concrete's.
 */
public class ReflectionUtils extends Concrete {
}
