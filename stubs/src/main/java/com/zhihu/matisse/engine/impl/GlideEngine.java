// Stand-in for the Matisse image picker, which no registry serves: the Glide engine the app passes.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
