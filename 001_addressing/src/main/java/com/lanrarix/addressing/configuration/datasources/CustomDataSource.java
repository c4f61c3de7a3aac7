/*
 * Wraps a data source whose implementation class is named in the model: initialize loads that
 * class, creates it through its no-argument constructor, combines the options and initializes it,
 * and dataLocation then delegates to that instance.
 */
package com.lanrarix.addressing.configuration.datasources;

import com.lanrarix.addressing.configuration.ConfigurationFactory;
import com.lanrarix.addressing.configuration.DataSource;
import com.lanrarix.addressing.configuration.DataSourceConfiguration;
import com.lanrarix.addressing.v1.AddressingException;
import com.lanrarix.addressing.v1.model.Status;

import java.nio.file.Path;
import java.util.Map;

public class CustomDataSource   implements com.lanrarix.addressing.configuration.DataSource {

    com.lanrarix.addressing.configuration.model.CustomDataSource dataSourceModel;
    private DataSource dataSource;


    /**
     * The cast throws ClassCastException if the configuration is not the custom model type.
     */
    public CustomDataSource(DataSourceConfiguration dataSourceModel) {
        this.dataSourceModel = (com.lanrarix.addressing.configuration.model.CustomDataSource) dataSourceModel;
    }

    public CustomDataSource() {
    }

    public com.lanrarix.addressing.configuration.model.CustomDataSource getDataSourceModel() {
        return dataSourceModel;
    }

    public void setDataSourceModel(com.lanrarix.addressing.configuration.model.CustomDataSource dataSourceModel) {
        this.dataSourceModel = dataSourceModel;
    }

    @Override
    public void initialize(Map<String, String> options) throws AddressingException {
        try {
            // The class is resolved through the loader that loaded CustomDataSource itself.
            ClassLoader threadContextLoader = CustomDataSource.class.getClassLoader();
            Class<?> defaultFactory = threadContextLoader.loadClass( dataSourceModel.getClassName() );
            dataSource = (DataSource) defaultFactory.newInstance();

            // When either the passed options or the model options are null, the model options are
            // used as they are, possibly null; otherwise both go through
            // ConfigurationFactory.copyOnlyMissing.
            Map<String, String> optionsLocal = dataSourceModel.getOptions();
            if(dataSourceModel.getOptions() != null && options != null){
                optionsLocal = ConfigurationFactory.copyOnlyMissing(options, dataSourceModel.getOptions());
            }

            dataSource.initialize(optionsLocal);

        }catch (ClassNotFoundException | IllegalAccessException | InstantiationException e){
            throw new AddressingException(Status.INVALID_CONFIGURATION, e.getMessage(), e);
        }
    }


    @Override
    public Path dataLocation() throws AddressingException {
        if(dataSource != null){
            return dataSource.dataLocation();
        }
        return null;
    }
}
