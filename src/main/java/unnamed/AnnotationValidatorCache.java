package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public class AnnotationValidatorCache {
    /**
     * Static map, so every cache instance shares one validator per annotation.
     */
    private static final ConcurrentHashMap<ValidatorAnnotation, AnnotationValidator> validators = new ConcurrentHashMap<ValidatorAnnotation, AnnotationValidator>();

    //region Public Instance Methods

    public AnnotationValidator getValidator(final ValidatorAnnotation annotation) {
        AnnotationValidator validator = validators.get(annotation);
        if (validator != null) {
            return validator;
        }

        final Class<? extends AnnotationValidator> validatorClass = annotation.value();
        // A null validator class fails fast before any reflection.
        if (validatorClass == null) {
            throw new IllegalArgumentException(
                    "Can't create validator, value is null in annotation " + annotation.getClass().getName());
        }

        try {
            // If two threads race, both may instantiate, but putIfAbsent keeps the first and both
            // return that one.
            validators.putIfAbsent(annotation, validatorClass.newInstance());
            return validators.get(annotation);
        } catch (Exception e) {
            // Instantiation failures are wrapped unchecked; newInstance needs an accessible no-arg
            // constructor.
            throw new RuntimeException("Exception received when creating AnnotationValidator class " +
                    validatorClass.getName(), e);
        }
    }

    //endregion

}
