// Stand-in for the PaperParcel 1.x runtime: the @PaperParcel annotation (its processor is not run;
// the generated *Parcel wrappers and PaperParcelMapping are in the tree).
package nz.zalrilio.paperparcel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface PaperParcel {
}
