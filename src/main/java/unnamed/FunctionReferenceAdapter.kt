package unnamed

import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.Ob

/**
 * All constructors forward to the superclass. The first casts the container to
 * ClassBasedContainer, so other container types throw. It passes flag 1 when the container is not
 * a KotlinClassType.
 */
open class FunctionReferenceAdapter : Ob {


    /** Reference whose owner class is taken from the given declaration container  */
    constructor(
        arity: Int,
        reference: DeclarationContainer,
        name: String,
        signature: String
    ) : super(
        arity,CallableReference.NO_RECEIVER,(reference as ClassBasedContainer).ownerClass,
        name,
        signature,
        if(reference !is KotlinClassType) 1 else 0
    )

    /** Unbound reference with an explicit owner class and flags  */
    constructor(
        arity:Int,
        reference:Class<*>,
        name:String,
        signature:String,
        flags:Int
    )  : super(
        arity,CallableReference.NO_RECEIVER,reference,
        name,
        signature,
        flags
    )

    /** Reference bound to a receiver  */
    constructor(
        arity:Int,
        boundReference:Any?,
        reference:Class<*>,
        name:String,
        signature:String,
        flags:Int
    ) : super(
        arity,
        boundReference,
        reference,
        name,
        signature,
        flags
    )
}
