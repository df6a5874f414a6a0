// Stand-in for the game engine's IUnityPlayerLifecycleEvents: the callbacks the player makes on its host.
// The engine is not rebuilt here; this holds only the members that UnityPlayerActivity implements.
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents
{
    void onUnityPlayerUnloaded();
    void onUnityPlayerQuitted();
}
