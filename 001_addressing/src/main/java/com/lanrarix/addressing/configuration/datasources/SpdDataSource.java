/*
 * Turns SPD source files into an extracted data directory. initialize fills only the model fields
 * still unset from the options map, and dataLocation validates the model, calls
 * SPDExtractor.extract with the joined source paths, destination and thread count, and returns the
 * destination as a Path. Extraction runs on every dataLocation call, so initialize must precede it
 * when the model relies on options.
 */
package com.lanrarix.addressing.configuration.datasources;

import com.pb.geocoding.config.extractor.SPDExtractor;
import com.lanrarix.addressing.configuration.DataSource;
import com.lanrarix.addressing.configuration.DataSourceConfiguration;
import com.lanrarix.addressing.v1.AddressingException;
import com.lanrarix.addressing.v1.model.Status;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class SpdDataSource implements DataSource {

    com.lanrarix.addressing.configuration.model.SpdDataSource dataSourceModel;

    public SpdDataSource(DataSourceConfiguration dataSourceModel) {
        this.dataSourceModel = (com.lanrarix.addressing.configuration.model.SpdDataSource) dataSourceModel;
    }

    public SpdDataSource() {
    }

    @Override
    public void initialize(Map<String, String> options) {
        // Creating an empty model lets a source built with the no-argument constructor be
        // configured entirely from options.
        if (dataSourceModel == null) {
            dataSourceModel = new com.lanrarix.addressing.configuration.model.SpdDataSource();
        }

        if (options != null) {
            if (StringUtils.isEmpty(dataSourceModel.getExtractedPath()) && options.containsKey("extractedPath")) {
                dataSourceModel.setExtractedPath((options.get("extractedPath")));
            }

            if (dataSourceModel.getNumberOfExtractors() == 0 && options.containsKey("numberOfExtractors")) {
                // A non-numeric value makes parseInt throw NumberFormatException, which is not
                // caught here.
                dataSourceModel.setNumberOfExtractors(Integer.parseInt(options.get("numberOfExtractors")));
            }

            final String sources = options.get("spdPaths");
            if ((dataSourceModel.getSpdPaths() == null || dataSourceModel.getSpdPaths().size() == 0)
                    && StringUtils.isNotEmpty(sources)) {
                // Paths are split on commas without trimming, so 'a.spd, b.spd' gives 'a.spd' and
                // ' b.spd'; Arrays.asList yields a fixed-size list.
                String[] sourcePaths = sources.split(",");
                dataSourceModel.setSpdPaths(Arrays.asList(sourcePaths));
            }
        }

    }

    public com.lanrarix.addressing.configuration.model.SpdDataSource getDataSourceModel() {
        return dataSourceModel;
    }

    public void setDataSourceModel(com.lanrarix.addressing.configuration.model.SpdDataSource dataSourceModel) {
        this.dataSourceModel = dataSourceModel;
    }

    @Override
    public Path dataLocation() throws AddressingException {

        if (dataSourceModel == null || dataSourceModel.getSpdPaths() == null) {
            throw new AddressingException(Status.INVALID_CONFIGURATION,
                    getClass().getName() + " could not be determine required 'extractLocation' and or 'sources'");
        }

        // With exactly one source and no extracted path, the source path itself becomes the
        // destination and is stored back in the model.
        if (StringUtils.isEmpty(dataSourceModel.getExtractedPath()) && dataSourceModel.getSpdPaths().size() == 1) {
            dataSourceModel.setExtractedPath(dataSourceModel.getSpdPaths().get(0));
        }

        if (StringUtils.isEmpty(dataSourceModel.getExtractedPath()) || dataSourceModel.getSpdPaths().size() == 0) {
            throw new AddressingException(Status.INVALID_CONFIGURATION,
                    getClass().getName() + " could not be determine required 'extractedPath' and or 'spdPaths'");
        }
        // Joins the sources with commas, so [/a.spd, /b.spd] with extracted path /out and 2
        // extractors gives location '/a.spd,/b.spd', destination '/out' and threads '2'.
        StringBuilder builder = new StringBuilder();
        String prefix = "";
        for (String source: dataSourceModel.getSpdPaths()) {
            builder = builder.append(prefix).append(source);
            prefix = ",";
        }

        Map<String, String> config = new HashMap<>();

        config.put("ggs.data.source.location", builder.toString());
        config.put("ggs.data.destination.location", dataSourceModel.getExtractedPath());
        // If no count was ever set it stays 0 and is passed as '0'.
        config.put("ggs.data.extract.threads", String.valueOf(dataSourceModel.getNumberOfExtractors()));
        try {
            SPDExtractor.extract(config);
        } catch (IOException e) {
            throw new AddressingException(Status.INVALID_CONFIGURATION, e.getMessage(), e);
        }

        // The Path is built from the stored string only after extraction has succeeded.
        return Paths.get(dataSourceModel.getExtractedPath());
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("dataSourceModel", dataSourceModel)
                .toString();
    }
}
