create table product_category (
	id bigint primary key,
	name varchar(64) not null,
	parent_id bigint
);
