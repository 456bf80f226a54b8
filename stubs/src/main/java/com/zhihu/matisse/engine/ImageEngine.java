// Stand-in for the Matisse image picker, which no registry serves: the picker shows no grid, so its image
// engine has nothing to load.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
