package app.base;

/**
 * Adds no members; it only ties the graph type into the AbstractBase hierarchy.
 */
public abstract class BaseDependencyGraph extends AbstractBase {}
