/*
 * Declares an empty abstract subtype of BaseObject that adds no members.
 */
package app.iter;

import app.base.BaseObject;

public abstract class BaseSource extends BaseObject {
}
