// Stand-in for the maker's marker annotation (obfuscated one-segment package): marks a method, does nothing.
package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface Tagged {
}
