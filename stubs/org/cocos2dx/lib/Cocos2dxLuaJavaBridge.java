/*
 * Stand-in for the cocos2d-x engine's Lua bridge (the engine and its Lua VM are not rebuilt here):
 * it records each call of a Lua global as "name(value)", in order.
 */
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Cocos2dxLuaJavaBridge {

    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        calls.add(luaFunctionName + "(" + value + ")");
        // This stub always returns 0, while the engine returns the Lua function's result.
        return 0;
    }
}
