package owg.lgm.room;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Mark a method as a handler for the given creation codes. */
@Retention(RetentionPolicy.RUNTIME)
public @interface CCHandled {
	/** The creation code (keys) this method is meant to handle. */
	String[] value();
}
