/* Stand-in for KubeJS's BindingRegistry: names values in a Rhino script scope; a bound Class gives scripts its static methods. */
package dev.latvian.mods.kubejs.script;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeJavaClass;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class BindingRegistry {
    private final Scriptable scope;

    public BindingRegistry(Scriptable scope) {
        this.scope = scope;
    }

    public void add(String name, Object value) {
        Object bound = value instanceof Class<?> type ? new NativeJavaClass(scope, type) : Context.javaToJS(value, scope);
        ScriptableObject.putProperty(scope, name, bound);
    }
}
