/*
 * Shows CPU and GPU details. After the layout and a toolbar titled chipset_information are set up,
 * it looks up every field view. It passes seven views to SystemUtil.getCPUInfo and passes two
 * LinearLayouts plus the GPU views to SystemUtil.getGPUInfo, which fills them. All lookups need
 * the layout that setContentView inflates first, and that call also starts the banner through the
 * BannerActivity override.
 */
package com.dalreren.iptotal.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalreren.iptotal.R;
import com.dalreren.iptotal.deviceinfoutils.SystemUtil;

public class ChipsetInfoActivity extends BannerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chipset_info);

        // These are the same steps as initToolbar in BannerActivity. getSupportActionBar returns
        // this toolbar only after setSupportActionBar, so the title and up arrow must come after
        // it.
        Toolbar toolbar = (Toolbar)findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.chipset_information));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // These seven CPU views go to getCPUInfo in the order they are declared here.
        TextView cpuModel = (TextView) findViewById(R.id.cpu_model);
        TextView cpuCores = (TextView) findViewById(R.id.cpu_cores);
        TextView cpuClockSpeed = (TextView) findViewById(R.id.cpu_clock_speed);
        TextView cpuLoadAverage = (TextView) findViewById(R.id.cpu_load_average);
        TextView cpuInstructionSet = (TextView) findViewById(R.id.cpu_instruction_set);
        TextView cpuGovernor = (TextView) findViewById(R.id.cpu_governor);
        TextView cpuJavaHeap = (TextView) findViewById(R.id.cpu_java_heap);

        // The GPU views form groups. Renderer, vendor and version come first. Then come the layout
        // high and the eleven views after it, then the layout low and the thirteen views after it,
        // and last the extensions view.
        TextView gpuRenderer = (TextView) findViewById(R.id.gpu_renderer);
        TextView gpuVendor = (TextView) findViewById(R.id.gpu_vendor);
        TextView gpuVersion = (TextView) findViewById(R.id.gpu_version);
        LinearLayout high = (LinearLayout) findViewById(R.id.high);
        TextView gpuViewportSize = (TextView) findViewById(R.id.gpu_viewport_size);
        TextView gpuRenderbufferSize = (TextView) findViewById(R.id.gpu_renderbuffer_size);
        TextView gpuCubemapSize = (TextView) findViewById(R.id.gpu_cubemap_size);
        TextView gpuTextureSize = (TextView) findViewById(R.id.gpu_texture_size);
        TextView gpuTextureUnits = (TextView) findViewById(R.id.gpu_texture_units);
        TextView gpuVertexTextures = (TextView) findViewById(R.id.gpu_vertex_textures);
        TextView gpuCombinedTextures = (TextView) findViewById(R.id.gpu_combined_textures);
        TextView gpuVertexAttributes = (TextView) findViewById(R.id.gpu_vertex_attributes);
        TextView gpuVertexUniforms = (TextView) findViewById(R.id.gpu_vertex_uniforms);
        TextView gpuVaryingVectors = (TextView) findViewById(R.id.gpu_varying_vectors);
        TextView gpuFragmentUniformVectors = (TextView) findViewById(R.id.gpu_fragment_uniform_vectors);
        LinearLayout low = (LinearLayout) findViewById(R.id.low);
        TextView gpuViewportDimension = (TextView) findViewById(R.id.gpu_viewport_dimension);
        TextView gpuTextureSize2 = (TextView) findViewById(R.id.gpu_texture_size_2);
        TextView gpuTextureStackDepth = (TextView) findViewById(R.id.gpu_texture_stack_depth);
        TextView gpuTextureUnits2 = (TextView) findViewById(R.id.gpu_texture_units_2);
        TextView gpuDepthBits = (TextView) findViewById(R.id.gpu_depth_bits);
        TextView gpuDepthBufferBit = (TextView) findViewById(R.id.gpu_depth_buffer_bit);
        TextView gpuLuminance = (TextView) findViewById(R.id.gpu_luminance);
        TextView gpuLuminanceAlpha = (TextView) findViewById(R.id.gpu_luminance_alpha);
        TextView gpuMaxLights = (TextView) findViewById(R.id.gpu_max_lights);
        TextView gpuModelviewStackDepth = (TextView) findViewById(R.id.gpu_modelview_stack_depth);
        TextView gpuProjectionStackDepth = (TextView) findViewById(R.id.gpu_projection_stack_depth);
        TextView gpuElementsIndices = (TextView) findViewById(R.id.gpu_elements_indices);
        TextView gpuElementsVertices = (TextView) findViewById(R.id.gpu_elements_vertices);
        TextView gpuExtensions = (TextView) findViewById(R.id.gpu_extensions);

        // Every field argument is a TextView, so the order must match getCPUInfo's parameters by
        // position; the compiler cannot tell two of them apart.
        SystemUtil.getCPUInfo(this, cpuModel, cpuCores, cpuClockSpeed, cpuLoadAverage, cpuInstructionSet
                , cpuGovernor, cpuJavaHeap);
        // The two LinearLayouts come right after the context, before all the TextViews. The rest
        // follow the grouping above, so adding a field means updating both the lookup and this
        // argument list.
        SystemUtil.getGPUInfo(this, high, low, gpuRenderer, gpuVendor, gpuVersion, gpuViewportSize,
                gpuRenderbufferSize, gpuCubemapSize, gpuTextureSize, gpuTextureUnits, gpuVertexTextures,
                gpuCombinedTextures, gpuVertexAttributes, gpuVertexUniforms, gpuVaryingVectors,
                gpuFragmentUniformVectors, gpuViewportDimension, gpuTextureSize2, gpuTextureStackDepth,
                gpuTextureUnits2, gpuDepthBits, gpuDepthBufferBit, gpuLuminance, gpuLuminanceAlpha, gpuMaxLights,
                gpuModelviewStackDepth, gpuProjectionStackDepth, gpuElementsIndices, gpuElementsVertices,
                gpuExtensions);
    }
}
