/*
 * Immutable bundles of minification and magnification filters and wrap modes. Tex2D reads them and
 * applies them as texture parameters when the texture is initialised or its sampler is replaced.
 * The shared constants cover nearest and linear filtering, each with repeat or clamp-to-edge
 * wrapping.
 */
package owg.lgm.gl;

/**
 * Describes the settings used when sampling textures.
 */
public class TexSampler
{
    /**
     * REPEAT and CLAMP mix filters: linear when a texture is minified and nearest when it is
     * magnified. Texels therefore stay sharp blocks when enlarged.
     */
    public static final TexSampler REPEAT = new TexSampler(MinFilter.LINEAR,
                                                           MagFilter.NEAREST,
                                                           Wrap.REPEAT,
                                                           Wrap.REPEAT,
                                                           Wrap.REPEAT);

    public static final TexSampler CLAMP = new TexSampler(MinFilter.LINEAR,
                                                          MagFilter.NEAREST,
                                                          Wrap.CLAMP_TO_EDGE,
                                                          Wrap.CLAMP_TO_EDGE,
                                                          Wrap.CLAMP_TO_EDGE);

    /**
     * The NEAREST variants use nearest filtering both ways, and the LINEAR variants below use
     * linear filtering both ways.
     */
    public static final TexSampler NEAREST_REPEAT = new TexSampler(MinFilter.NEAREST,
                                                                   MagFilter.NEAREST,
                                                                   Wrap.REPEAT,
                                                                   Wrap.REPEAT,
                                                                   Wrap.REPEAT);

    public static final TexSampler NEAREST_CLAMP = new TexSampler(MinFilter.NEAREST,
                                                                  MagFilter.NEAREST,
                                                                  Wrap.CLAMP_TO_EDGE,
                                                                  Wrap.CLAMP_TO_EDGE,
                                                                  Wrap.CLAMP_TO_EDGE);

    public static final TexSampler LINEAR_REPEAT = new TexSampler(MinFilter.LINEAR,
                                                                  MagFilter.LINEAR,
                                                                  Wrap.REPEAT,
                                                                  Wrap.REPEAT,
                                                                  Wrap.REPEAT);

    public static final TexSampler LINEAR_CLAMP = new TexSampler(MinFilter.LINEAR,
                                                                 MagFilter.LINEAR,
                                                                 Wrap.CLAMP_TO_EDGE,
                                                                 Wrap.CLAMP_TO_EDGE,
                                                                 Wrap.CLAMP_TO_EDGE);

    public final MinFilter minFilter;
    public final MagFilter magFilter;
    /**
     * wrapS and wrapT are passed to GL by Tex2D.applySampler. wrapR is only stored here.
     */
    public final Wrap wrapS, wrapT, wrapR;

    public TexSampler (MinFilter minFilter, MagFilter magFilter, Wrap wrapS, Wrap wrapT)
    {
        // The four-argument form uses REPEAT for wrapR.
        this(minFilter, magFilter, wrapS, wrapT, Wrap.REPEAT);
    }

    public TexSampler (MinFilter minFilter, MagFilter magFilter, Wrap wrapS, Wrap wrapT, Wrap wrapR)
    {
        this.minFilter = minFilter;
        this.magFilter = magFilter;
        this.wrapS = wrapS;
        this.wrapT = wrapT;
        this.wrapR = wrapR;
    }
}
