/*
 * Pairs a KotlinType with a parent TypeNode, so nodes form a chain that is walked upward through
 * parent.
 */
package app.types;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class TypeNode {
	public final TypeNode parent;
	 
  public final KotlinType type;

  public TypeNode(KotlinType type, TypeNode parent) {
    this.type = type;
    this.parent = parent;
  }
   
}
