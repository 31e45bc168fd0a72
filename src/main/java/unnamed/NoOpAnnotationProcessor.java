/*
 * An annotation processor that does no work in any round.
 */
package unnamed;

import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.TypeElement;

public class NoOpAnnotationProcessor extends AbstractProcessor {

    //region Overridden Methods

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        // Returning false leaves these annotations unclaimed, so other processors still receive
        // them.
        return false;
    }

    //endregion
}
