/*
 * Base class whose mutable type lets adapters replace the constructor-assigned value.
 */
package digital.riag.appsolution.models.response

abstract class InfoBodyItem(
  var type: InfoBodyType,
)
